/*
 * Sizes the creditor list activity's empty view from the list container once it is laid out,
 * storing container height and screen width before the empty view is shown.
 */
package com.bellerix.yplan.activity.creditor;

import android.view.ViewTreeObserver;

import com.bellerix.yplan.utils.ScreenUtils;

class CreditorListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ScantterCreditorListActivity activity;

    CreditorListLayoutListener(ScantterCreditorListActivity scantterCreditorListActivity) {
        this.activity = scantterCreditorListActivity;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistering first makes this a one-time measurement; getHeight() is only meaningful
        // after layout, which is why the code waits for a global layout pass.
        activity.listContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        activity.emptyViewHeight = activity.listContainer.getHeight();
        activity.emptyViewWidth = ScreenUtils.getScreenWidth(activity);
        activity.showEmptyView();
    }
}
