/*
 * Handles a new choice in SortPopup the same way for both sort kinds: it restarts paging at page
 * 1, stores the chosen mode in sortMode, requests data and closes the popup.
 */
package com.bellerix.yplan.activity.oldproduct;

import com.bellerix.yplan.widget.dialog.SortPopup;

class SortSelectListener implements SortPopup.SortListener{
    final DingcunbaoPurchasedProductNewActivity activity;
    SortSelectListener(DingcunbaoPurchasedProductNewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onBuySortChanged(int mode) {
        activity.pageNo = 1;
        activity.sortMode = mode;
        activity.requestData();
        activity.sortPopup.dismiss();

    }

    @Override
    public void onExpireSortChanged(int mode) {
        activity.pageNo = 1;
        activity.sortMode = mode;
        activity.requestData();
        activity.sortPopup.dismiss();
    }
}
