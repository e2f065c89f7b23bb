package com.bellerix.yplan.activity.creditor;

import androidx.annotation.NonNull;

class CreditorListRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    final ScantterCreditorListActivity activity;

    CreditorListRefreshListener(ScantterCreditorListActivity scantterCreditorListActivity) {
        this.activity = scantterCreditorListActivity;
    }

    /**
     * While load-more is in progress, finishRefresh() is called on the layout instead; otherwise
     * pageNumber restarts at 1 and the list is requested.
     */
    @Override
    public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        if (activity.adapter.isLoading()) {
            refreshLayout.finishRefresh();
        } else {
            activity.pageNumber = 1;
            activity.requestCreditorList();
        }
    }
}
