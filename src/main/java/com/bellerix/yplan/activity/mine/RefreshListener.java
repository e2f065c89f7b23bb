/*
 * Pull-to-refresh on the cumulative income list resets currentPage to 1 and reloads with loadPage,
 * undoing any increments made by LoadMoreListener.
 */
package com.bellerix.yplan.activity.mine;

import androidx.annotation.NonNull;

/** 累计收入列表刷新。 */
class RefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final CumulativeincomeActivity activity;

    RefreshListener(CumulativeincomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        activity.currentPage = 1;
        activity.loadPage();
    }
}
