/*
 * Loads the next page when the adapter asks for it, choosing which list to load by status.
 */
package com.bellerix.yplan.activity.fast;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.constant.RefreshState;

class ListLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final FastInvestmentListActivity activity;

    ListLoadMoreListener(FastInvestmentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        // While a pull refresh is running, load more is ended instead of starting a second
        // request.
        if (activity.refreshLayout.getState() == RefreshState.Refreshing) {
            activity.adapter.loadMoreEnd();
        } else if (TextUtils.equals("1", activity.status)) {
            activity.loadPurchasedList();
        } else {
            activity.loadInvestmentList();
        }
    }
}
