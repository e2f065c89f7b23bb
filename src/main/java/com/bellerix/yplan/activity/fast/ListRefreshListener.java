/*
 * Handles a pull refresh on the list activity. Unless a load more is in progress, it restarts from
 * page 1 and loads the list for the current status.
 */
package com.bellerix.yplan.activity.fast;

import android.text.TextUtils;

import androidx.annotation.NonNull;

class ListRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final FastInvestmentListActivity activity;

    ListRefreshListener(FastInvestmentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // A refresh is refused while the adapter is loading more; refreshLayout.finishRefresh() is called
        // instead.
        if (activity.adapter.isLoading()) {
            refreshLayout.finishRefresh();
        } else {
            activity.page = 1;
            // Status "1" loads the purchased list, and any other value, including null, loads the
            // investment list.
            if (TextUtils.equals("1", activity.status)) {
                activity.loadPurchasedList();
            } else {
                activity.loadInvestmentList();
            }
        }
    }
}
