/*
 * Runnable that shows the activity's close button when the flag string equals "1" and sets it to
 * GONE for any other value.
 */
package com.bellerix.yplan.activity.web;

import android.text.TextUtils;
import android.view.View;

class HelpCenterVisibilityTask implements Runnable {
    final HelpCenterActivity.HelpCenterJsBridge bridge;
    final String visible;

    HelpCenterVisibilityTask(HelpCenterActivity.HelpCenterJsBridge bridge, String visible){
        this.bridge = bridge;
        this.visible = visible;
    }

    @Override
    public void run() {
        // TextUtils.equals accepts null, so a null flag hides the button instead of throwing.
        if (TextUtils.equals("1", visible))
            bridge.activity.closeButton.setVisibility(View.VISIBLE);
        else
            bridge.activity.closeButton.setVisibility(View.GONE);
    }
}
