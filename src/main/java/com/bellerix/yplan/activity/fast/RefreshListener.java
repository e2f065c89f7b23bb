/*
 * Pull-to-refresh handler for FastInvestmentActivity that reloads the first page of whichever list
 * the current pageType and status select.
 */
package com.bellerix.yplan.activity.fast;

import android.text.TextUtils;

import androidx.annotation.NonNull;

/**
 * 刷新监听
 */
class RefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    final FastInvestmentActivity activity;

    RefreshListener(FastInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // If a load-more is in progress, the refresh finishes at once instead of starting a second
        // load.
        if (activity.mAdapter.isLoading()) {
            refreshLayout.finishRefresh();
        } else {
            // page is reset to 1 before the request, so the list reloads from its first page.
            activity.page = 1;
            if (TextUtils.equals("1", activity.pageType)) {
                activity.requestHoldingList();
            } else {
                if (TextUtils.equals("1", activity.status)) {
                    activity.requestRecordList();
                } else {
                    activity.requestFastInvestmentList();
                }
            }
        }
    }
}
