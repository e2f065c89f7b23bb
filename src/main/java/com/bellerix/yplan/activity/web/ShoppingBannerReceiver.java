/*
 * Reacts to ConstUtil.BANNER broadcasts for the shopping web screen by reading the "banner" int
 * extra, which is 0 when absent. Value 1 copies the title, image url, url, content and return
 * status into the activity's share fields and shows a new ShareDialog built from them. Value 2
 * closes the activity, and any other value is ignored.
 */
package com.bellerix.yplan.activity.web;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bellerix.yplan.utils.ConstUtil;
import com.bellerix.yplan.widget.dialog.ShareDialog;

class ShoppingBannerReceiver extends BroadcastReceiver {
    final ShoppingWebViewActivity activity;

    ShoppingBannerReceiver(ShoppingWebViewActivity shoppingWebViewActivity) {
        this.activity = shoppingWebViewActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ConstUtil.BANNER)) {
            int index = intent.getIntExtra("banner", 0);
            if (index == 1) {
                this.activity.pageTitle = intent.getStringExtra("title");
                this.activity.shareImageUrl = intent.getStringExtra("img_url");
                this.activity.shareUrl = intent.getStringExtra("url");
                this.activity.shareContent = intent.getStringExtra("context");
                this.activity.shareStatus = intent.getStringExtra("return");
                // The dialog is built from the fields just assigned, so any missing extra reaches
                // it as null.
                this.activity.shareDialog = new ShareDialog(this.activity, this.activity.pageTitle, this.activity.shareImageUrl, this.activity.shareUrl,
                        this.activity.shareContent);
                this.activity.shareDialog.show();
            } else if (index == 2) {
                this.activity.finish();
            }
        }
    }
}
