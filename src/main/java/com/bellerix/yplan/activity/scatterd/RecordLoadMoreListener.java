/*
 * Advances to the next page and reloads when the adapter asks for more records. Page is raised
 * before loadRecords runs, so page 2 becomes 3 for that call.
 */
package com.bellerix.yplan.activity.scatterd;

import com.chad.library.adapter.base.BaseQuickAdapter;

class RecordLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final ScatteredRecordActivity activity;

    RecordLoadMoreListener(ScatteredRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        activity.page++;
        activity.loadRecords();
    }
}
