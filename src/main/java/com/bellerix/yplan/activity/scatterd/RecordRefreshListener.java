/*
 * Pull-to-refresh resets the shared page counter to 1 and reloads, restarting the paging that
 * RecordLoadMoreListener advances; the refreshLayout argument is not used.
 */
package com.bellerix.yplan.activity.scatterd;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class RecordRefreshListener implements OnRefreshListener {
    final ScatteredRecordActivity activity;

    RecordRefreshListener(ScatteredRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        activity.page = 1;
        activity.loadRecords();
    }
}
