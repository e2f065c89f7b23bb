/*
 * Runnable that, when run, puts the activity's listView into its refreshing state.
 */
package com.bellerix.yplan.activity.oldproduct;

class RecordRefreshRunnable implements Runnable{
    final DingcunbaoRecordNewActivity activity;
    RecordRefreshRunnable(DingcunbaoRecordNewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.listView.setRefreshing(true);
    }
}
