/*
 * Handles load-more for ScantterCreditorListActivity by requesting the creditor list again unless
 * a refresh is in progress.
 */
package com.bellerix.yplan.activity.creditor;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.constant.RefreshState;

//加载更多
class CreditorListLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    final ScantterCreditorListActivity activity;

    CreditorListLoadMoreListener(ScantterCreditorListActivity scantterCreditorListActivity) {
        this.activity = scantterCreditorListActivity;
    }

    @Override
    public void onLoadMoreRequested() {
        // During an active refresh, load-more ends immediately; pageNumber is not changed here
        // before requestCreditorList() is called.
        if (activity.refreshLayout.getState() == RefreshState.Refreshing) {
            activity.adapter.loadMoreEnd(true);
        } else {
            activity.requestCreditorList();
        }
    }
}
