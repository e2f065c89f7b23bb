/*
 * Pull-to-refresh on the fund record list restarts paging: page is set back to 1 before
 * requestRecords runs, which undoes any increments made by FundRecordLoadMoreListener.
 */
package com.bellerix.yplan.activity.mine;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 刷新列表
 */
class FundRecordRefreshListener implements OnRefreshListener {
    final FundRecordActivity activity;

    FundRecordRefreshListener(FundRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        activity.page = 1;
        activity.requestRecords();
    }
}
