/*
 * Load-more for the cumulative income list increments currentPage before calling loadPage, so
 * loadPage sees the next page number; RefreshListener resets it to 1.
 */
package com.bellerix.yplan.activity.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;

/** 累计收益加载更多。 */
class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final CumulativeincomeActivity activity;

    LoadMoreListener(CumulativeincomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        activity.currentPage++;
        activity.loadPage();
    }
}
