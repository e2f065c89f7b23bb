/*
 * Runnable that sets the activity's title text, then shows the share button layout when the flag
 * is 1 and sets it to GONE otherwise.
 */
package com.bellerix.yplan.activity.web;

import android.view.View;

class SafeAssuranceWebTitleUpdateTask implements Runnable {
    final SafeAssuranceWebTitleListener titleListener;
    final String title;
    final int visibility;

    SafeAssuranceWebTitleUpdateTask(SafeAssuranceWebTitleListener titleListener, String title, int visibility){
        this.titleListener = titleListener;
        this.title = title;
        this.visibility = visibility;
    }

    @Override
    public void run() {
        titleListener.safeAssuranceWebActivity.titleView.setText(title);
        // Only exactly 1 shows the layout; 0, 2 or a negative value all hide it.
        if (visibility == 1) {
            titleListener.safeAssuranceWebActivity.shareButtonLayout.setVisibility(View.VISIBLE);
        } else {
            titleListener.safeAssuranceWebActivity.shareButtonLayout.setVisibility(View.GONE);
        }
    }
}
