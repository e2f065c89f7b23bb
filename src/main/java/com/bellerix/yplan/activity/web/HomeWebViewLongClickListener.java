package com.bellerix.yplan.activity.web;

import android.view.View;

class HomeWebViewLongClickListener implements View.OnLongClickListener {
    final HomeWebViewNoTitleActivity activity;

    HomeWebViewLongClickListener(HomeWebViewNoTitleActivity homeWebViewNoTitleActivity) {
        this.activity = homeWebViewNoTitleActivity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
