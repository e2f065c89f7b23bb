/*
 * When run, switches recordListView into its refreshing state; posting it to a Handler lets the
 * caller delay that call.
 */
package com.bellerix.yplan.activity.oldproduct;

/**
 * 开始刷新的runable
 */
class FreeRecordStartRefreshRunnable implements Runnable {
    final DingcunbaoFreeRecordNewActivity activity;

    FreeRecordStartRefreshRunnable(DingcunbaoFreeRecordNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.recordListView.setRefreshing(true);
    }
}
