package com.bellerix.yplan.activity.fast;

/**
 * Posted 500 ms after FastInvestmentCallback succeeds. It calls mRefreshLayout.autoRefresh() on the activity.
 */
class DelayedRefreshRunnable implements Runnable {
    final FastInvestmentCallback callback;

    DelayedRefreshRunnable(FastInvestmentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.mRefreshLayout.autoRefresh();
    }
}
