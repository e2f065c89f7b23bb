/*
 * Set on the novice web view; returning true consumes every long press so the view's default
 * long-press handling never runs.
 */
package com.bellerix.yplan.activity.web;

import android.view.View;

class NoviceLongClickListener implements View.OnLongClickListener {
    final NoviceWebViewActivity activity;

    NoviceLongClickListener(NoviceWebViewActivity noviceWebViewActivity) {
        activity = noviceWebViewActivity;
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
