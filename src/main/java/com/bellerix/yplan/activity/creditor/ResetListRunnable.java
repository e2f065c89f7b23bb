package com.bellerix.yplan.activity.creditor;

import java.util.ArrayList;

/**
 * Gives the adapter a fresh empty list before calling refreshLayout.autoRefresh() on the same activity.
 */
class ResetListRunnable implements Runnable {
    final ScantterCreditorHttpCallback holder;

    ResetListRunnable(ScantterCreditorHttpCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.adapter.setNewData(new ArrayList<>());
        holder.activity.refreshLayout.autoRefresh();
    }
}
