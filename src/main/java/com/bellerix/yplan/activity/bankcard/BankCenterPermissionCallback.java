package com.bellerix.yplan.activity.bankcard;

import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.permission.NewPermissionUtil;

import java.util.List;

/**
 * Its field named activity holds the BankCenterInfoCallback, so the screen is reached as
 * activity.activity.
 */
class BankCenterPermissionCallback implements NewPermissionUtil.RequestPermission {
    final BankCenterInfoCallback activity;

    BankCenterPermissionCallback(BankCenterInfoCallback activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestPermissionSuccess() {
        // Message 0 is sent only once storage permission is granted.
        activity.activity.handler.sendEmptyMessage(0);
    }

    @Override
    public void onRequestPermissionFailure(List<String> permissions) {
        Utils utils = new Utils();
        utils.Toast("读写存储权限请求失败", activity.activity);
    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
        // Only the first denied permission is named in the dialog.
        activity.activity.permissionUtil.showFailureWithAskNeverAgainDialog(permissions.get(0));
    }
}
