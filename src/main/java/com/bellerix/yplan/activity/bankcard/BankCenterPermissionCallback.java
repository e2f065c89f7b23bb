/*
 * Receives the external-storage permission result for the request made in BankCenterInfoCallback.
 * A grant sends message 0 to BankCenterActivity's handler, a denial toasts a failure notice, and
 * "never ask again" opens the permission util's dialog.
 */
package com.bellerix.yplan.activity.bankcard;

import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.permission.NewPermissionUtil;

import java.util.List;

/**
 * Reaches the screen through the BankCenterInfoCallback that asked for the permission, as
 * callback.activity.
 */
class BankCenterPermissionCallback implements NewPermissionUtil.RequestPermission {
    final BankCenterInfoCallback callback;

    BankCenterPermissionCallback(BankCenterInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRequestPermissionSuccess() {
        callback.activity.handler.sendEmptyMessage(0);
    }

    @Override
    public void onRequestPermissionFailure(List<String> permissions) {
        Utils utils = new Utils();
        utils.Toast("读写存储权限请求失败", callback.activity);
    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
        // Only the first denied permission is passed to the dialog.
        callback.activity.permissionUtil.showFailureWithAskNeverAgainDialog(permissions.get(0));
    }
}
