/*
 * Forwards a tap on an assignment row to the adapter's buyListener, passing the id of the row's
 * ScatterZrItemInfo.
 */
package com.bellerix.yplan.adapter;

import android.view.View;

import com.bellerix.yplan.model.ScatterZrItemInfo;

 class AssignmentItemClickListener implements View.OnClickListener {
     final AssignmentPartitionTypeListAdapter adapter;
    final ScatterZrItemInfo info;

     AssignmentItemClickListener(AssignmentPartitionTypeListAdapter assignmentPartitionTypeListAdapter, ScatterZrItemInfo scatterZrItemInfo) {
         adapter = assignmentPartitionTypeListAdapter;
        info = scatterZrItemInfo;
    }

    @Override
    public void onClick(View v) {
        // The buyListener is read at click time, so it must be set on the adapter before the first
        // tap.
        adapter.buyListener.onBuy(info.getId());
    }
}
