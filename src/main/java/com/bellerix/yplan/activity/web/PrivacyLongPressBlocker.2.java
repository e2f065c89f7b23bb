package com.bellerix.yplan.activity.web;

import android.view.View;

class PrivacyLongPressBlocker implements View.OnLongClickListener {
    final PrivacyWebViewActivity activity;

    PrivacyLongPressBlocker(final PrivacyWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(final View view) {
        return true;
    }
}
