/*
 * Lets the web view keep a gesture from its parents until the finger lifts, and then allows them
 * to intercept again.
 */
package com.bellerix.yplan.activity.discovery;

import android.view.MotionEvent;
import android.view.View;

/**
 * webview的TOUCH
 */
class DiscoveryOperateTouchListener implements View.OnTouchListener {
    final DiscoveryOperateActivity activity;

    DiscoveryOperateTouchListener(DiscoveryOperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any action other than ACTION_UP, ACTION_CANCEL included, disallows interception.
        if(event.getAction() == MotionEvent.ACTION_UP){
            //开启
            activity.webView.requestDisallowInterceptTouchEvent(false);
        }else{
            //禁用
            activity.webView.requestDisallowInterceptTouchEvent(true);
        }
        // Returning false leaves the event to the web view itself.
        return false;
    }
}
