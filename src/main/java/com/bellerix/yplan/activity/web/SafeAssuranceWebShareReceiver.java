/*
 * Receiver for the plain "share" action. It copies the title2, img_url, url and context extras
 * into the activity's share fields, then builds and shows a new ShareDialog from them each time,
 * replacing whatever dialog the field held before.
 */
package com.bellerix.yplan.activity.web;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bellerix.yplan.widget.dialog.ShareDialog;

class SafeAssuranceWebShareReceiver extends BroadcastReceiver {
    final SafeAssuranceWebActivity safeAssuranceWebActivity;

    SafeAssuranceWebShareReceiver(SafeAssuranceWebActivity safeAssuranceWebActivity){
        this.safeAssuranceWebActivity = safeAssuranceWebActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents with any other action are ignored, and extras missing from a share intent reach
        // the dialog as null.
        if(intent.getAction().equals("share")){
            safeAssuranceWebActivity.shareTitle = intent.getStringExtra("title2");
            safeAssuranceWebActivity.shareImageUrl = intent.getStringExtra("img_url");
            safeAssuranceWebActivity.shareUrl = intent.getStringExtra("url");
            safeAssuranceWebActivity.shareContent = intent.getStringExtra("context");
            safeAssuranceWebActivity.shareDialog = new ShareDialog(safeAssuranceWebActivity, safeAssuranceWebActivity.shareTitle, safeAssuranceWebActivity.shareImageUrl, safeAssuranceWebActivity.shareUrl, safeAssuranceWebActivity.shareContent);
            safeAssuranceWebActivity.shareDialog.show();
        }
    }
}
