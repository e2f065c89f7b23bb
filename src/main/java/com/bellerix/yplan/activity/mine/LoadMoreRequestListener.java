/*
 * Load-more for the remind message list advances page by one before calling loadList, so page 1
 * becomes 2; ListRefreshListener puts it back to 1.
 */
package com.bellerix.yplan.activity.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 列表加载更多。
 */
class LoadMoreRequestListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final RemindMessageListActivity activity;

    LoadMoreRequestListener(RemindMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        activity.page = activity.page + 1;
        activity.loadList();
    }
}
