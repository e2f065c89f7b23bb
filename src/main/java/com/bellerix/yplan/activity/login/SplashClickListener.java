package com.bellerix.yplan.activity.login;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Click handler that calls the activity's downloadApk, hides the two layouts passed in, and shows
 * the activity's update progress bar and text in their place.
 */
class SplashClickListener implements View.OnClickListener {

    final SplashActivity activity;

    /**
     * The layouts are fixed at construction, so each listener works on one pair of views.
     */
    final RelativeLayout firstLayout;

    final RelativeLayout secondLayout;

    SplashClickListener(SplashActivity activity, RelativeLayout firstLayout, RelativeLayout secondLayout) {
        this.activity = activity;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
    }

    @Override
    public void onClick(View v) {
        activity.downloadApk();
        firstLayout.setVisibility(View.GONE);
        secondLayout.setVisibility(View.GONE);
        activity.updateProgressBar.setVisibility(View.VISIBLE);
        activity.updateProgressText.setVisibility(View.VISIBLE);
    }
}
