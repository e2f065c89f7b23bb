/*
 * Decides whether the web view's parent may intercept touches. The parent is blocked for the rest
 * of a gesture and allowed again when the finger lifts.
 */
package com.bellerix.yplan.activity.setting;

import android.view.MotionEvent;
import android.view.View;

class BankWebTouchListener implements View.OnTouchListener {
    final ModifyBankDepositoryWebActivity activity;

    BankWebTouchListener(ModifyBankDepositoryWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Action 1 is MotionEvent.ACTION_UP. Every other action, down and move included, keeps the
        // parent from stealing the gesture.
        if (motionEvent.getAction() == 1) {
            activity.webView.requestDisallowInterceptTouchEvent(false);
        } else {
            activity.webView.requestDisallowInterceptTouchEvent(true);
        }
        // Returning false does not consume the event, so the web view still handles the touch
        // itself.
        return false;
    }
}
