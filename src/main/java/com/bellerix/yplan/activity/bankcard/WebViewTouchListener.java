/*
 * On ACTION_UP the listener lets the parent intercept again. ACTION_CANCEL is not ACTION_UP, so a
 * cancelled gesture keeps interception disabled until the next ACTION_UP.
 */
package com.bellerix.yplan.activity.bankcard;

import android.view.MotionEvent;
import android.view.View;

/**
 * 按下时禁止父布局拦截网页的触摸事件，抬起时恢复
 */
class WebViewTouchListener implements View.OnTouchListener {
    private final OpenBankDepositoryWebActivity activity;

    WebViewTouchListener(OpenBankDepositoryWebActivity activity) {

        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.webView.requestDisallowInterceptTouchEvent(false);
        } else {
            activity.webView.requestDisallowInterceptTouchEvent(true);
        }
        // Returning false leaves the event unconsumed, so the web view still handles the touch
        // itself.
        return false;
    }
}
