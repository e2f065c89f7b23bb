/*
 * Receives the result of the call-permission request that ContactUsCallConfirmListener starts, and
 * reaches the activity through that owner. A grant places the call, a plain denial shows a toast,
 * and a never-ask-again denial hands the first denied permission to
 * showFailureWithAskNeverAgainDialog.
 */
package com.bellerix.yplan.activity.discovery;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;

import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.permission.NewPermissionUtil;

import java.util.List;

class ContactUsCallPermissionListener implements NewPermissionUtil.RequestPermission {
    final ContactUsCallConfirmListener owner;

    ContactUsCallPermissionListener(ContactUsCallConfirmListener owner) {
        this.owner = owner;
    }

    @Override
    public void onRequestPermissionSuccess() {
        @SuppressLint("MissingPermission")
        Intent intent_call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + owner.activity.contactInfo.getPhoneNum()));
        owner.activity.startActivity(intent_call);
    }

    @Override
    public void onRequestPermissionFailure(List<String> permissions) {
        new Utils().Toast("拨打电话权限请求失败", owner.activity);
    }

    @Override
    public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
        // Only the first permission in the list is passed on, so the list must not be empty.
        owner.activity.permissionUtil.showFailureWithAskNeverAgainDialog(permissions.get(0));
    }
}
