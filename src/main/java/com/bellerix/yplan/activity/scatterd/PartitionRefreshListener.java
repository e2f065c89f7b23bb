/*
 * On pull-to-refresh, resets paging to the first page and requests the list again.
 * PartitionResponseCallback treats page 1 as a full replacement and finishes the refresh.
 */
package com.bellerix.yplan.activity.scatterd;

import androidx.annotation.NonNull;

// 刷新监听器
class PartitionRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final ScatteredPartitionTypeListActivity activity;

    PartitionRefreshListener(ScatteredPartitionTypeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        activity.pageNumber = 1;
        activity.requestList();
    }

}
