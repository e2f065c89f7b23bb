/*
 * Measures the list container after it is laid out, stores its height and the screen width on the
 * activity as the empty view's size, then shows the empty view.
 */
package com.bellerix.yplan.activity.creditor;

import android.view.ViewTreeObserver;

import com.bellerix.yplan.utils.ScreenUtils;

class CreditorActivityLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ScantterCreditorActivity activity;

    CreditorActivityLayoutListener(ScantterCreditorActivity scantterCreditorActivity) {
        this.activity = scantterCreditorActivity;
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener first makes this run once; without it, every later layout pass
        // would re-measure and re-show the empty view.
        activity.listContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        activity.emptyHeight = activity.listContainer.getHeight();
        activity.emptyWidth = ScreenUtils.getScreenWidth(activity);
        activity.showEmptyView();
    }
}
