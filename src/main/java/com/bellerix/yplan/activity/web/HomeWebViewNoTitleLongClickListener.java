/*
 * Consumes every long press on the view it is set on by returning true, so the default long-press
 * handling never runs.
 */
package com.bellerix.yplan.activity.web;

import android.view.View;

class HomeWebViewNoTitleLongClickListener implements View.OnLongClickListener {
    final HomeWebViewNoTitleActivity activity;

    HomeWebViewNoTitleLongClickListener(HomeWebViewNoTitleActivity homeWebViewNoTitleActivity) {
        this.activity = homeWebViewNoTitleActivity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
