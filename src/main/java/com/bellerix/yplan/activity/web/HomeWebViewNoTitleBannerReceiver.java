/*
 * Broadcast receiver bound to one activity that acts only on the ConstUtil.BANNER action. Extra
 * banner 1 copies the title, image URL, link and description extras into the activity's fields,
 * then builds and shows a new ShareDialog from them. Banner 2 finishes the activity.
 */
package com.bellerix.yplan.activity.web;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bellerix.yplan.utils.ConstUtil;
import com.bellerix.yplan.widget.dialog.ShareDialog;

class HomeWebViewNoTitleBannerReceiver extends BroadcastReceiver {
    final HomeWebViewNoTitleActivity homeWebViewNoTitleActivity;

    HomeWebViewNoTitleBannerReceiver(HomeWebViewNoTitleActivity homeWebViewNoTitleActivity){
        this.homeWebViewNoTitleActivity = homeWebViewNoTitleActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ConstUtil.BANNER)) {
            // A missing banner extra reads as 0 and matches neither branch.
            int banner = intent.getIntExtra("banner", 0);
            if (banner == 1) {
                homeWebViewNoTitleActivity.title = intent.getStringExtra("title");
                homeWebViewNoTitleActivity.imageUrl = intent.getStringExtra("img_url");
                homeWebViewNoTitleActivity.linkUrl = intent.getStringExtra("url");
                homeWebViewNoTitleActivity.description = intent.getStringExtra("context");
                // The fields are assigned before the dialog is built, so the dialog gets this
                // intent's values, and any extra absent from the intent arrives as null.
                homeWebViewNoTitleActivity.shareDialog = new ShareDialog(homeWebViewNoTitleActivity, homeWebViewNoTitleActivity.title, homeWebViewNoTitleActivity.imageUrl, homeWebViewNoTitleActivity.linkUrl, homeWebViewNoTitleActivity.description);
                homeWebViewNoTitleActivity.shareDialog.show();
            } else if (banner == 2) {
                homeWebViewNoTitleActivity.finish();
            }

        }
    }
}
