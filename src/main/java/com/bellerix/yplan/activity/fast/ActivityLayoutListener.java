/*
 * Measures the list area once after layout and hands its size to the activity's empty view.
 */
package com.bellerix.yplan.activity.fast;

import android.view.ViewTreeObserver;

import com.bellerix.yplan.utils.ScreenUtils;

class ActivityLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FastInvestmentActivity activity;

    ActivityLayoutListener(FastInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistering first makes this run only on the first layout pass, so later passes keep
        // the measured size.
        activity.ll_rv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        activity.emptyViewHeight = activity.ll_rv.getHeight();
        activity.emptyViewWidth = ScreenUtils.getScreenWidth(activity);
        activity.showEmptyView();
    }
}
