/*
 * Handles DISCOVERY broadcasts for DiscoveryMarketActivity by the int extra "covery". Flag 1 keeps
 * the share extras on the activity, 2 posts an ActionEvent and finishes, and 3 shows the photo
 * popup. Other actions and flag values change nothing.
 */
package com.bellerix.yplan.activity.discovery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bellerix.yplan.event.ActionEvent;
import com.bellerix.yplan.utils.ConstUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 广播接收器
 *
 */
class DiscoveryMarketReceiver extends BroadcastReceiver {
    final DiscoveryMarketActivity activity;

    DiscoveryMarketReceiver(DiscoveryMarketActivity activity) {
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
                // Case 1 only caches the four share values; no dialog opens here.
                case 1:
                    //第三方登录与分享
                    this.activity.receivedTitle = intent.getStringExtra("title");
                    this.activity.receivedImgUrl = intent.getStringExtra("img_url");
                    this.activity.receivedUrl = intent.getStringExtra("url");
                    this.activity.receivedContext = intent.getStringExtra("context");
                    break;
                // Unlike the other receivers, flag 2 posts ActionEvent(10) on the default EventBus
                // before it finishes.
                case 2:
                    //返回
                    EventBus.getDefault().post(new ActionEvent(10));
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
