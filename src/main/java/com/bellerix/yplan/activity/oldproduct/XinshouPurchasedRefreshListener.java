/*
 * Drives paging for the purchased-products list from pull gestures. Pull-down reloads from page 1
 * and clears the scroll offset, while pull-up requests again with whatever page value the activity
 * holds.
 */
package com.bellerix.yplan.activity.oldproduct;

import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class XinshouPurchasedRefreshListener implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {
    final XinshouPurchasedProductNewActivity activity;

    XinshouPurchasedRefreshListener(XinshouPurchasedProductNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> pullToRefreshBase) {
        // The page value is not advanced here.
        this.activity.requestPurchaseList();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> pullToRefreshBase) {
        this.activity.page = 1;
        this.activity.requestPurchaseList();
        this.activity.scrollOffset = 0;
    }
}
