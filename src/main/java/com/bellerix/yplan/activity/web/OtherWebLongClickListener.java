/*
 * Set on this screen's web view; returning true consumes every long press so the view's default
 * long-press handling never runs.
 */
package com.bellerix.yplan.activity.web;

import android.view.View;

class OtherWebLongClickListener implements View.OnLongClickListener {
    final OtherWebviewActivity activity;

    OtherWebLongClickListener(OtherWebviewActivity otherWebviewActivity) {
        activity = otherWebviewActivity;
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
