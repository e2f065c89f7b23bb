/*
 * Permission result listener for ContactUsActivity. A grant calls GotoMQChatUtils.gotoMQChat with
 * the activity and Utils.getMobileSerial(). Both failure callbacks are empty, so a denial gives
 * the user no feedback at all.
 */
package com.bellerix.yplan.activity.discovery;

import com.bellerix.yplan.utils.GotoMQChatUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.permission.NewPermissionUtil;

import java.util.List;

class ContactUsChatPermissionListener implements NewPermissionUtil.RequestPermission {
    final ContactUsActivity activity;

    ContactUsChatPermissionListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRequestPermissionSuccess() {
        GotoMQChatUtils.gotoMQChat(activity, Utils.getMobileSerial());
    }

    @Override
    public void onRequestPermissionFailure(List<String> permissions) {
    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
    }
}
