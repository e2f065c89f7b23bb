/*
 * Loads the next page of fund records by advancing the activity's shared page counter and then
 * calling requestRecords; FundRecordRefreshListener resets the same counter to 1.
 */
package com.bellerix.yplan.activity.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 加载更多
 */
class FundRecordLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener{
    final FundRecordActivity activity;

    FundRecordLoadMoreListener(FundRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        activity.page++;
        activity.requestRecords();
    }
}
