/*
 * Touch listener for the `WebView`. During a gesture it asks the parent views not to intercept
 * touches and releases that on `ACTION_UP`. It returns false so the `WebView` still handles every
 * event itself.
 */
package com.bellerix.yplan.activity.bankcard;

import android.view.MotionEvent;
import android.view.View;

class WebTouchListener implements View.OnTouchListener{

    final OpenBankDepositoryWebviewActivity activity;

    WebTouchListener(OpenBankDepositoryWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.webView.requestDisallowInterceptTouchEvent(false);
        } else {
            activity.webView.requestDisallowInterceptTouchEvent(true);
        }
        return false;
    }
}
