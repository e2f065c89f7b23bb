package com.bellerix.yplan.activity.bankcard;

import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.permission.NewPermissionUtil;

import java.util.List;

/**
 * Holds the BankCenterInfoCallback, so the screen is reached as infoCallback.activity.
 */
class BankCenterPermissionCallback implements NewPermissionUtil.RequestPermission {
    final BankCenterInfoCallback infoCallback;

    BankCenterPermissionCallback(BankCenterInfoCallback infoCallback) {
        this.infoCallback = infoCallback;
    }

    @Override
    public void onRequestPermissionSuccess() {
        // Message 0 is sent only once storage permission is granted.
        infoCallback.activity.handler.sendEmptyMessage(0);
    }

    @Override
    public void onRequestPermissionFailure(List<String> permissions) {
        Utils utils = new Utils();
        utils.Toast("读写存储权限请求失败", infoCallback.activity);
    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
        // Only the first denied permission is named in the dialog.
        infoCallback.activity.permissionUtil.showFailureWithAskNeverAgainDialog(permissions.get(0));
    }
}
