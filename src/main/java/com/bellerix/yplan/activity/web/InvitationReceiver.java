/*
 * Handles share-data broadcasts for InvitationWebViewActivity. On a ConstUtil.INVITATION intent it
 * copies the title, image url, link and text extras into the activity's share fields and opens a
 * ShareDialog built from them.
 */
package com.bellerix.yplan.activity.web;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bellerix.yplan.utils.ConstUtil;
import com.bellerix.yplan.widget.dialog.ShareDialog;

class InvitationReceiver extends BroadcastReceiver {
    final InvitationWebViewActivity activity;
    InvitationReceiver(InvitationWebViewActivity invitationWebViewActivity) {
        this.activity = invitationWebViewActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ConstUtil.INVITATION)) {
            activity.shareTitle = intent.getStringExtra("title");
            activity.shareImageUrl = intent.getStringExtra("img_url");
            activity.shareUrl = intent.getStringExtra("url");
            activity.shareContent = intent.getStringExtra("context");
            // A new dialog is built for each broadcast and replaces the previous reference. Extras
            // that are missing arrive as null.
            activity.shareDialog = new ShareDialog(activity, activity.shareTitle, activity.shareImageUrl, activity.shareUrl, activity.shareContent);
            activity.shareDialog.show();
        }
    }
}
