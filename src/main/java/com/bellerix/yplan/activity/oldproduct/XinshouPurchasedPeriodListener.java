/*
 * Both sort changes from the popup take the same path: page goes back to 1, sortType takes the
 * chosen value, the list is requested again and the popup closes.
 */
package com.bellerix.yplan.activity.oldproduct;

import com.bellerix.yplan.widget.dialog.SortPopup;

class XinshouPurchasedPeriodListener implements SortPopup.SortListener {
    final XinshouPurchasedProductNewActivity activity;

    XinshouPurchasedPeriodListener(XinshouPurchasedProductNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBuySortChanged(int sort) {
        // page is reset before the request so the new order starts from the first page.
        activity.page = 1;
        activity.sortType = sort;
        activity.requestPurchaseList();
        activity.screenPopup.dismiss();
    }

    @Override
    public void onExpireSortChanged(int sort) {
        activity.page = 1;
        activity.sortType = sort;
        activity.requestPurchaseList();
        activity.screenPopup.dismiss();
    }
}
