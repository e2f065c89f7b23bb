/*
 * Keeps the web view's parents from intercepting a gesture while a finger is down, and lets them
 * intercept again once it lifts.
 */
package com.bellerix.yplan.activity.discovery;

import android.view.MotionEvent;
import android.view.View;

/**
 * 实地审核webview的TOUCH
 */
class DiscoveryAssetAuditTouchListener implements View.OnTouchListener {
    final DiscoveryAssetAuditActivity activity;

    DiscoveryAssetAuditTouchListener(DiscoveryAssetAuditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every action except ACTION_UP, ACTION_CANCEL included, disallows interception.
        if(event.getAction() == MotionEvent.ACTION_UP){
            //开启
            activity.webView.requestDisallowInterceptTouchEvent(false);
        }else{
            //禁用
            activity.webView.requestDisallowInterceptTouchEvent(true);
        }
        // Returning false leaves the event to the web view's own handling.
        return false;
    }
}
