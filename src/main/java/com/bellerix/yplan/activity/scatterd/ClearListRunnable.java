package com.bellerix.yplan.activity.scatterd;

import java.util.ArrayList;

class ClearListRunnable implements Runnable {
    final ToastResponseCallback callback;
    ClearListRunnable(ToastResponseCallback callback) { this.callback = callback; }
    /**
     * Runs after the success toast: empties the list, then calls autoRefresh() on the refresh
     * layout.
     */
    @Override public void run() {
        // 刷新列表
        callback.activity.adapter.setNewData(new ArrayList<>());
        callback.activity.refreshLayout.autoRefresh();
    }
}
