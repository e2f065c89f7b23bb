/*
 * Broadcast receiver bound to one activity that reacts only to the ConstUtil.BANNER action. Extra
 * banner 1 copies the title, image URL, link and text extras into the activity's share fields,
 * then builds and shows a new ShareDialog from them. Banner 2 finishes the activity.
 */
package com.bellerix.yplan.activity.web;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bellerix.yplan.utils.ConstUtil;
import com.bellerix.yplan.widget.dialog.ShareDialog;

class HomeAcWebviewBannerReceiver extends BroadcastReceiver {
    final HomeAcWebviewActivity homeAcWebviewActivity;

    HomeAcWebviewBannerReceiver(HomeAcWebviewActivity homeAcWebviewActivity){
        this.homeAcWebviewActivity = homeAcWebviewActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ConstUtil.BANNER)) {
            // A missing banner extra reads as 0, which matches neither branch, so the broadcast
            // changes nothing.
            int banner = intent.getIntExtra("banner", 0);
            if (banner == 1) {
                homeAcWebviewActivity.shareTitle = intent.getStringExtra("title");
                homeAcWebviewActivity.shareImageUrl = intent.getStringExtra("img_url");
                homeAcWebviewActivity.shareUrl = intent.getStringExtra("url");
                homeAcWebviewActivity.shareContent = intent.getStringExtra("context");
                homeAcWebviewActivity.shareDialog = new ShareDialog(homeAcWebviewActivity, homeAcWebviewActivity.shareTitle, homeAcWebviewActivity.shareImageUrl, homeAcWebviewActivity.shareUrl, homeAcWebviewActivity.shareContent);
                homeAcWebviewActivity.shareDialog.show();
            } else if (banner == 2) {
                homeAcWebviewActivity.finish();
            }

        }
    }
}
