package com.bellerix.yplan.activity.fast;

import java.util.ArrayList;

/**
 * Posted 500 ms after a successful list request. It empties the adapter before calling
 * refreshLayout.autoRefresh().
 */
class DelayedListResetTask implements Runnable {
    final ListRequestCallback callback;

    DelayedListResetTask(ListRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.adapter.setNewData(new ArrayList<>());
        callback.activity.refreshLayout.autoRefresh();
    }
}
