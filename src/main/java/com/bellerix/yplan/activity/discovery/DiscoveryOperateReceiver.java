/*
 * Maps DISCOVERY broadcasts for DiscoveryOperateActivity by the int extra "covery". Flag 1 opens a
 * share dialog, 2 finishes the activity, and 3 shows the photo chooser popup. Broadcasts with
 * other actions or flags change nothing.
 */
package com.bellerix.yplan.activity.discovery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bellerix.yplan.utils.ConstUtil;
import com.bellerix.yplan.widget.dialog.ShareDialog;

/**
 * 广播接收器
 *
 */
class DiscoveryOperateReceiver extends BroadcastReceiver {
    /**
     * Activity that holds the share fields and dialog and gets finished or shown the popup.
     */
    final DiscoveryOperateActivity activity;

    DiscoveryOperateReceiver(DiscoveryOperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 获得广播传过来的动作
        String action = intent.getAction();

        if (action.equals(ConstUtil.DISCOVERY)) {
            // A missing "covery" extra reads as 0 and matches no case.
            int flag = intent.getIntExtra("covery", 0);
            switch (flag) {
                // Case 1 caches the four extras and opens a share dialog with them, kept in
                // shareDialog, in the order title, img_url, url, context.
                case 1:
                    //第三方登录与分享
                    this.activity.receivedTitle = intent.getStringExtra("title");
                    this.activity.receivedImgUrl = intent.getStringExtra("img_url");
                    this.activity.receivedUrl = intent.getStringExtra("url");
                    this.activity.receivedContext = intent.getStringExtra("context");
                    this.activity.shareDialog = new ShareDialog(this.activity, this.activity.receivedTitle, this.activity.receivedImgUrl, this.activity.receivedUrl, this.activity.receivedContext);
                    this.activity.shareDialog.show();
                    break;
                // Flag 2 only finishes the activity; unlike DiscoveryMarketReceiver, it posts no
                // ActionEvent.
                case 2:
                    //返回
                    this.activity.finish();

                    break;
                case 3:
                    //选择拍照上传或者是从相册中选择
                    this.activity.showChoosePopup();
                    break;
            }
        }
    }
}
