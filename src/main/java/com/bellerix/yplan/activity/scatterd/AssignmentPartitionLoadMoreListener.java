/*
 * Asks the activity for the next page when the adapter reaches the end of the list; the page
 * counter is advanced by the list callback, not here.
 */
package com.bellerix.yplan.activity.scatterd;

import com.chad.library.adapter.base.BaseQuickAdapter;

/** 加载触发 **/
class AssignmentPartitionLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final AssignmentPartitionTypeListActivity activity;
    AssignmentPartitionLoadMoreListener(AssignmentPartitionTypeListActivity activity) { this.activity = activity; }
    @Override public void onLoadMoreRequested() { activity.loadData(); }
}
