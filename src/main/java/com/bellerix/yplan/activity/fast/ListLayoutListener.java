/*
 * Measures tabsView once after layout and passes its height and the screen width to the list
 * activity's empty view.
 */
package com.bellerix.yplan.activity.fast;

import android.view.ViewTreeObserver;

import com.bellerix.yplan.utils.ScreenUtils;

class ListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FastInvestmentListActivity activity;

    ListLayoutListener(FastInvestmentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so that later layout passes don't change the stored size or show the view
        // again.
        activity.tabsView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        activity.emptyHeight = activity.tabsView.getHeight();
        activity.emptyWidth = ScreenUtils.getScreenWidth(activity);
        activity.showEmptyView();
    }
}
