/*
 * Broadcast receiver bound to one activity that acts only on the ConstUtil.BANNER action. Extra
 * banner 1 copies the title, image, link, text and return extras into the activity's fields, then
 * builds and shows a new ShareDialog. Banner 2 finishes the activity.
 */
package com.bellerix.yplan.activity.web;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bellerix.yplan.utils.ConstUtil;
import com.bellerix.yplan.widget.dialog.ShareDialog;

class HomeWebViewBannerReceiver extends BroadcastReceiver {
    final HomeWebViewActivity homeWebViewActivity;

    HomeWebViewBannerReceiver(HomeWebViewActivity homeWebViewActivity){
        this.homeWebViewActivity = homeWebViewActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ConstUtil.BANNER)) {
            // A missing banner extra reads as 0 and matches neither branch, so the broadcast is
            // ignored.
            int banner = intent.getIntExtra("banner", 0);
            if (banner == 1) {
                homeWebViewActivity.pageTitle = intent.getStringExtra("title");
                homeWebViewActivity.shareImageUrl = intent.getStringExtra("img_url");
                homeWebViewActivity.shareUrl = intent.getStringExtra("url");
                homeWebViewActivity.shareContent = intent.getStringExtra("context");
                // The return extra is kept on the activity as shareResult but is not one of the
                // values passed to the dialog.
                homeWebViewActivity.shareResult = intent.getStringExtra("return");
                homeWebViewActivity.shareDialog = new ShareDialog(homeWebViewActivity, homeWebViewActivity.pageTitle, homeWebViewActivity.shareImageUrl, homeWebViewActivity.shareUrl, homeWebViewActivity.shareContent);
                homeWebViewActivity.shareDialog.show();
            } else if (banner == 2) {
                homeWebViewActivity.finish();
            }

        }
    }
}
