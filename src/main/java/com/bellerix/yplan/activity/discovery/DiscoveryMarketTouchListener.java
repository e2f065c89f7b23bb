/*
 * Stops the web view's parents from intercepting touches while a gesture is in progress, and gives
 * interception back on release.
 */
package com.bellerix.yplan.activity.discovery;

import android.view.MotionEvent;
import android.view.View;

/**
 * 发现-市场点击效果
 *
 */
class DiscoveryMarketTouchListener implements View.OnTouchListener {
    final DiscoveryMarketActivity activity;

    DiscoveryMarketTouchListener(DiscoveryMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every action other than ACTION_UP, ACTION_CANCEL included, takes the disallow branch.
        if(event.getAction() == MotionEvent.ACTION_UP){
            //开启
            activity.webView.requestDisallowInterceptTouchEvent(false);
        }else{
            //禁用
            activity.webView.requestDisallowInterceptTouchEvent(true);
        }
        // Returning false lets the web view still handle the event.
        return false;
    }
}
