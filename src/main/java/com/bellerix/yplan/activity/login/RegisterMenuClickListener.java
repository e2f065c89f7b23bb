/*
 * Click handler for the register screen's customer service menu. Item 0 requests call permission
 * and item 1 requests phone-state permission for chat; each item ends by closing the dialog.
 */
package com.bellerix.yplan.activity.login;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;

class RegisterMenuClickListener implements OnOperItemClickL {
    final RegiestActivity activity;

    RegisterMenuClickListener(RegiestActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Unlike the login menu, the chat always goes through the phone-state permission, since no
        // account details are used.
        if (position != 0) {
            if (position == 1) {
                this.activity.permissionUtil.readPhoneState(new RegisterChatPermissionListener(this));
            }
        } else {
            this.activity.permissionUtil.callPhone(new RegisterCallPermissionListener(this));
        }
        // Runs for every position, so taps on other items just close the dialog.
        this.activity.serviceDialog.dismiss();
    }
}
