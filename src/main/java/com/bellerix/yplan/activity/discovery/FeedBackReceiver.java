/*
 * Acts on DISCOVERY broadcasts sent to the feedback page, chosen by the int extra "covery". A
 * value of 1 stores the share fields on the activity and opens a ShareDialog, 2 posts
 * ActionEvent(10) and closes the page, and 3 opens the photo-choice popup.
 */
package com.bellerix.yplan.activity.discovery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bellerix.yplan.event.ActionEvent;
import com.bellerix.yplan.utils.ConstUtil;
import com.bellerix.yplan.widget.dialog.ShareDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 意见反馈页接收器
 */
class FeedBackReceiver extends BroadcastReceiver {
    final DiscoveryFeedBackActivity activity;

    FeedBackReceiver(DiscoveryFeedBackActivity act) {
        activity = act;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ConstUtil.DISCOVERY)) {
            // A missing extra reads as 0, which, like any value other than 1, 2 or 3, does
            // nothing. The ShareDialog is built from the receiver's context, not from the
            // activity.
            int flag = intent.getIntExtra("covery", 0);
            // 分享
            if (flag == 1) {
                activity.receivedTitle = intent.getStringExtra("title");
                activity.receivedImgUrl = intent.getStringExtra("img_url");
                activity.receivedUrl = intent.getStringExtra("url");
                activity.receivedContext = intent.getStringExtra("context");
                new ShareDialog(context, activity.receivedTitle, activity.receivedImgUrl,
                        activity.receivedUrl, activity.receivedContext).show();
            }
            // 发送事件并关闭页面
            if (flag == 2) {
                EventBus.getDefault().post(new ActionEvent(10));
                activity.finish();
            } else if (flag == 3) {// 图片上传
                activity.showChoosePhotoPopup();
            }
        }
    }
}
