/*
 * Chooses what the adapter's load-more request fetches, based on the activity's pageType and
 * status.
 */
package com.bellerix.yplan.activity.fast;

import android.os.Handler;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 列表加载更多
 */
class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    final FastInvestmentActivity activity;

    LoadMoreListener(FastInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        // While a pull-to-refresh is running, load more is ended instead of running alongside it.
        if (activity.mRefreshLayout.getState() == RefreshState.Refreshing) {
            activity.mAdapter.loadMoreEnd();
        } else {
            if (TextUtils.equals("1", activity.pageType)) {
                // On the holdings tab, page 2 is requested after a 500 ms delay through
                // LoadMoreDelayRunnable, and other pages are requested at once.
                if (activity.page == 2) {
                    new Handler().postDelayed(new LoadMoreDelayRunnable(LoadMoreListener.this), 500);
                } else {
                    activity.requestHoldingList();
                }
            } else {
                // For other page types, status "1" loads the record list and any other status
                // loads the fast investment list.
                if (TextUtils.equals("1", activity.status)) {
                    activity.requestRecordList();
                } else {
                    activity.requestFastInvestmentList();
                }
            }
        }
    }
}
