/*
 * Permission callbacks for the "call" item of the register screen's customer service menu. Success
 * dials a fixed number, and each failure path reports to the user.
 */
package com.bellerix.yplan.activity.login;

import android.content.Intent;
import android.net.Uri;

import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.permission.NewPermissionUtil;

import java.util.List;

class RegisterCallPermissionListener implements NewPermissionUtil.RequestPermission {
    final RegisterMenuClickListener menuListener;

    RegisterCallPermissionListener(RegisterMenuClickListener registerMenuClickListener) {
        this.menuListener = registerMenuClickListener;
    }

    @Override
    public void onRequestPermissionSuccess() {
        // ACTION_CALL places the call directly, so it runs only after CALL_PHONE permission is
        // granted.
        this.menuListener.activity.startActivity(new Intent("android.intent.action.CALL", Uri.parse("tel:4001234567")));
    }

    @Override
    public void onRequestPermissionFailure(List<String> list) {
        // A plain denial shows a toast and leaves the user on the register screen.
        new Utils().Toast("拨打电话权限请求失败", this.menuListener.activity);
    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> list) {
        // Only the first denied permission is passed; an empty list would throw
        // IndexOutOfBoundsException.
        this.menuListener.activity.permissionUtil.showFailureWithAskNeverAgainDialog(list.get(0));
    }
}
