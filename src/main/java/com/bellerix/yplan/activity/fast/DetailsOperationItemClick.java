/*
 * Handles the two entries of the details screen's operation menu. Entry 0 places a call after the
 * call permission is granted. Entry 1 opens customer chat, directly with the user's name, phone
 * and icon, or after read-phone-state permission when no usable phone is on record.
 */
package com.bellerix.yplan.activity.fast;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.bellerix.yplan.utils.GotoMQChatUtils;

class DetailsOperationItemClick implements com.flyco.dialog.listener.OnOperItemClickL {

    final RapidinvestmentdetailsActivity activity;

    DetailsOperationItemClick(RapidinvestmentdetailsActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                activity.permissionUtil.callPhone(new CallPermissionCallback(DetailsOperationItemClick.this));
                break;
            case 1:
                // An empty phone or "000000" counts as missing, so chat goes through
                // MqChatPermissionCallback, which identifies the user by Utils.getMobileSerial()
                // instead.
                if (TextUtils.isEmpty(activity.userService.getUserInfo().getUserphonenumber())
                    || TextUtils.equals(activity.userService.getUserInfo().getUserphonenumber(), "000000")) {
                    activity.permissionUtil.readPhoneState(new MqChatPermissionCallback(DetailsOperationItemClick.this));
                } else {
                    GotoMQChatUtils.gotoMQChat(activity, activity.userService.getUserInfo().getUsername(),
                            activity.userService.getUserInfo().getUserphonenumber(),
                            activity.userService.getUserInfo().getIcon_url());
                }
                break;
        }
        // The dialog is dismissed for every position, including unhandled ones, without waiting
        // for any permission result.
        activity.dialog.dismiss();
    }
}
