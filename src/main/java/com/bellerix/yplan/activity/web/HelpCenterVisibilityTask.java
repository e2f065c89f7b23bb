package com.bellerix.yplan.activity.web;

import android.text.TextUtils;
import android.view.View;

class HelpCenterVisibilityTask implements Runnable {
    final HelpCenterActivity.HelpCenterJsBridge uiHolder;
    final String visible;

    HelpCenterVisibilityTask(HelpCenterActivity.HelpCenterJsBridge uiHolder, String visible){
        this.uiHolder = uiHolder;
        this.visible = visible;
    }

    @Override
    public void run() {
        // Only the exact string "1" shows the close button. Null, empty or any other text hides
        // it.
        if (TextUtils.equals("1", visible))
            uiHolder.activity.closeButton.setVisibility(View.VISIBLE);
        else
            uiHolder.activity.closeButton.setVisibility(View.GONE);
    }
}
