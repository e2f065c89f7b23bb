/*
 * Keeps the feedback WebView's parent views from taking its gestures. Every event except ACTION_UP
 * asks them not to intercept, and ACTION_UP lifts that request. Returning false leaves the event
 * to the view's normal handling.
 */
package com.bellerix.yplan.activity.discovery;

import android.view.MotionEvent;
import android.view.View;

/**
 * 意见反馈页触摸监听器
 */
class ScrollTouchListener implements View.OnTouchListener {
    final DiscoveryFeedBackActivity activity;

    ScrollTouchListener(DiscoveryFeedBackActivity act) {
        activity = act;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP) {
            activity.feedBackWebView.requestDisallowInterceptTouchEvent(false);
        } else {
            activity.feedBackWebView.requestDisallowInterceptTouchEvent(true);
        }
        return false;
    }
}
