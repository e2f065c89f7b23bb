/*
 * Handles the outcome of the call permission requested from the service menu. A grant places a
 * call to the service number, a denial shows a toast, and a permanent denial shows the dialog for
 * the first denied permission.
 */
package com.bellerix.yplan.activity.scatterd;

import android.content.Intent;
import android.net.Uri;

import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.permission.NewPermissionUtil;

import java.util.List;

class CallPermissionListener implements NewPermissionUtil.RequestPermission {
    final ServiceMenuItemListener menuListener;

    CallPermissionListener(ServiceMenuItemListener itemClick) {
        this.menuListener = itemClick;
    }

    @Override
    public void onRequestPermissionSuccess() {
        // ACTION_CALL dials at once instead of opening the dialer, which is why it runs only after
        // the permission is granted.
        Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:4000000000"));
        menuListener.activity.startActivity(intent);
    }

    @Override
    public void onRequestPermissionFailure(List<String> permissions) {
        new Utils().Toast("拨打电话权限请求失败", menuListener.activity);
    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(
            List<String> permissions) {
        // Expects a non-empty list, because index 0 is read without a check.
        menuListener.activity.permissionUtil.showFailureWithAskNeverAgainDialog(permissions.get(0));
    }
}
