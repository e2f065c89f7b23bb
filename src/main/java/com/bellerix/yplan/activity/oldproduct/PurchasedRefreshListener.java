/*
 * Pull callbacks for DingcunbaoPurchasedProductNewActivity: pulling up requests the page pageNo
 * currently points to, and pulling down restarts at page 1.
 */
package com.bellerix.yplan.activity.oldproduct;

import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PurchasedRefreshListener implements PullToRefreshBase.OnRefreshListener2<RecyclerView>{
    final DingcunbaoPurchasedProductNewActivity activity;
    PurchasedRefreshListener(DingcunbaoPurchasedProductNewActivity activity) {
        this.activity = activity;
    }
    //加载更多
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        activity.requestData();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        //刷新

        activity.pageNo = 1;
        activity.requestData();
        // Clears the accumulated offset that ScrollVisibilityListener uses to show the sticky
        // layout.
        activity.scrollY = 0;

    }
}
