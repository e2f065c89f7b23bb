/*
 * Click handler for the login screen's customer service menu. Item 0 asks for call permission and
 * dials, and item 1 opens the chat. The dialog is dismissed for any item.
 */
package com.bellerix.yplan.activity.login;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.bellerix.yplan.utils.GotoMQChatUtils;

class LoginMenuClickListener implements OnOperItemClickL {
    final LoginActivity activity;

    LoginMenuClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the call item and position 1 the chat item; other positions only dismiss.
        if (position != 0) {
            if (position == 1) {
                // A non-empty phone number other than the placeholder "000000" counts as a real
                // account. The chat then opens with that user's name, phone and icon from
                // userService, so no permission is needed.
                if (!TextUtils.isEmpty(this.activity.userInfo.getUserphonenumber()) && !this.activity.userInfo.getUserphonenumber().equals("000000")) {
                    GotoMQChatUtils.gotoMQChat(this.activity, this.activity.userService.getUserInfo().getUsername(), this.activity.userService.getUserInfo().getUserphonenumber(), this.activity.userService.getUserInfo().getIcon_url());
                } else {
                    // Without a real phone, the chat is keyed by device serial, which needs
                    // phone-state permission first.
                    this.activity.permissionUtil.readPhoneState(new ChatPermissionListener(this));
                }
            }
        } else {
            this.activity.permissionUtil.callPhone(new CallPermissionListener(this));
        }
        // Dismissal happens right after the request is started, without waiting for a permission
        // result.
        this.activity.kefuDialog.dismiss();
    }
}
