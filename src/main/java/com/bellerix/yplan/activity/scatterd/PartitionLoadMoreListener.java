package com.bellerix.yplan.activity.scatterd;

import com.chad.library.adapter.base.BaseQuickAdapter;

class PartitionLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final ScatteredPartitionTypeListActivity activity;

    PartitionLoadMoreListener(ScatteredPartitionTypeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        // Bumped before the request because the response callback reads pageNumber to choose
        // append or replace; it steps back when this page fails, so a retry asks for it again.
        activity.pageNumber++;
        activity.requestList();
    }
}
