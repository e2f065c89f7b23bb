package com.bellerix.yplan.activity.fast;

class DelayedAutoRefresh implements Runnable {

    final FastInvestmentActivity activity;

    DelayedAutoRefresh(FastInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Posted Runnable; it calls mRefreshLayout.autoRefresh() on the activity it was built with.
        activity.mRefreshLayout.autoRefresh();
    }
}
