/*
 * Answers each load-more request from the frozen-fund record list by calling loadMoreEnd, so the
 * list shows its end state instead of fetching another page.
 */
package com.bellerix.yplan.activity.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 冻结资金 - 下拉加载监听器
 */
class FrozenFundLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final FrozenFundActivity activity;

    FrozenFundLoadMoreListener(FrozenFundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        activity.recordAdapter.loadMoreEnd();
    }
}
