/*
 * Set on the privacy web view; returning true consumes every long press so the view's default
 * long-press handling never runs.
 */
package com.bellerix.yplan.activity.web;

import android.view.View;

class PrivacyLongPressBlocker implements View.OnLongClickListener {
    final PrivacyWebViewActivity activity;

    PrivacyLongPressBlocker(PrivacyWebViewActivity privacyWebViewActivity) {
        activity = privacyWebViewActivity;
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
