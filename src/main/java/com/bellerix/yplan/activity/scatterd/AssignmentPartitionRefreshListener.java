/*
 * On pull-to-refresh, resets the activity's page to 1 before loading, so the list callback treats
 * the response as a replacement of the list rather than an append.
 */
package com.bellerix.yplan.activity.scatterd;

import androidx.annotation.NonNull;

/** 刷新触发 **/
class AssignmentPartitionRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final AssignmentPartitionTypeListActivity activity;
    AssignmentPartitionRefreshListener(AssignmentPartitionTypeListActivity activity) { this.activity = activity; }
    @Override public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) { activity.page = 1; activity.loadData(); }
}
