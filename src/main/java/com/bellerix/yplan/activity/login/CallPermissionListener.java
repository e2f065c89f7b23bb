/*
 * Permission callbacks for the "call" item of the login customer service menu. Success places a
 * call to a fixed number, and each failure path reports to the user.
 */
package com.bellerix.yplan.activity.login;

import android.content.Intent;
import android.net.Uri;

import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.permission.NewPermissionUtil;

import java.util.List;

class CallPermissionListener implements NewPermissionUtil.RequestPermission {
    final LoginMenuClickListener menuListener;

    CallPermissionListener(LoginMenuClickListener loginMenuClickListener) {
        this.menuListener = loginMenuClickListener;
    }

    @Override
    public void onRequestPermissionSuccess() {
        // ACTION_CALL dials at once rather than opening the dialer, which is why CALL_PHONE
        // permission is requested first.
        this.menuListener.activity.startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:4001234567")));
    }

    @Override
    public void onRequestPermissionFailure(List<String> list) {
        // A plain denial only shows a toast, so the menu item can be tapped again to retry.
        new Utils().Toast("拨打电话权限请求失败", this.menuListener.activity);
    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> list) {
        // Only the first denied permission is shown; an empty list would throw
        // IndexOutOfBoundsException.
        this.menuListener.activity.permissionUtil.showFailureWithAskNeverAgainDialog(list.get(0));
    }
}
