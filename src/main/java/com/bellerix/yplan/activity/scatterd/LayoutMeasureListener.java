/*
 * Measures the list container once after layout, stores its height and the screen width on the
 * activity, then asks the activity to show the empty view.
 */
package com.bellerix.yplan.activity.scatterd;

import android.view.ViewTreeObserver;

import com.bellerix.yplan.utils.ScreenUtils;

class LayoutMeasureListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ScatteredPurchasedProductActivity activity;
    LayoutMeasureListener(ScatteredPurchasedProductActivity activity) { this.activity = activity; }
    @Override public void onGlobalLayout() {
        // The listener is removed first, so later layout passes do not measure again or show the
        // empty view again.
        activity.listContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        activity.listHeight = activity.listContainer.getHeight();
        activity.listWidth = ScreenUtils.getScreenWidth(activity);
        activity.showEmptyView();
    }
}
