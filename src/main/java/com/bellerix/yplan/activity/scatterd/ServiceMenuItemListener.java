/*
 * Handles the customer-service menu on the details screen. Item 0 requests the call permission and
 * dials through CallPermissionListener, item 1 opens customer chat, and the dialog is dismissed
 * after any item, including unknown positions.
 */
package com.bellerix.yplan.activity.scatterd;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.bellerix.yplan.utils.GotoMQChatUtils;

class ServiceMenuItemListener implements com.flyco.dialog.listener.OnOperItemClickL {
    final ScatterdDetailsActivity activity;

    ServiceMenuItemListener(ScatterdDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * Lint's missing-permission warning is silenced because the call and the phone-state access
     * run through permissionUtil's request callbacks.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                activity.permissionUtil.callPhone(new CallPermissionListener(this));
                break;
            case 1:
                // An empty or "000000" phone number counts as unknown, so chat is opened by device
                // serial after the phone-state permission. Otherwise the session user's name,
                // phone and icon identify the chat.
                if (TextUtils.isEmpty(activity.userInfo.getUserphonenumber()) || TextUtils.equals(activity.userInfo.getUserphonenumber(), "000000")) {
                    activity.permissionUtil.readPhoneState(new PhoneStatePermissionListener(this));
                } else {
                    GotoMQChatUtils.gotoMQChat(activity,
                            activity.userSession.getUserInfo().getUsername(),
                            activity.userSession.getUserInfo().getUserphonenumber(),
                            activity.userSession.getUserInfo().getIcon_url());
                }
                break;
            default:
                break;
        }

        activity.dialog.dismiss();
    }

}
