/*
 * Maps pull gestures on the record list to loads. Pulling up calls loadProducts with the current
 * page; pulling down resets page to 1, loads, and sets scrollOffset back to 0.
 */
package com.bellerix.yplan.activity.oldproduct;

import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 列表刷新监听器
 */
class FreePurchasedRefreshListener implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {
    final DingcunbaoFreePurchasedProductNewActivity activity;

    FreePurchasedRefreshListener(DingcunbaoFreePurchasedProductNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        activity.loadProducts();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // page has to be reset before loadProducts, which is called right after it.
        activity.page = 1;
        activity.loadProducts();
        activity.scrollOffset = 0;
    }
}
