package com.bellerix.yplan.activity.fast;

/**
 * Runnable wrapper so that refreshLayout.autoRefresh() can be posted for later execution.
 */
class ListRefreshTask implements Runnable {
    final FastInvestmentListActivity activity;

    ListRefreshTask(FastInvestmentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.autoRefresh();
    }
}
