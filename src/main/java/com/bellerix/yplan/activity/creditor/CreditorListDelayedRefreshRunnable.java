package com.bellerix.yplan.activity.creditor;

/**
 * Posted by CreditorListHttpCallback; calls autoRefresh() on that callback's activity's
 * refreshLayout.
 */
class CreditorListDelayedRefreshRunnable implements Runnable {
    final CreditorListHttpCallback callback;

    CreditorListDelayedRefreshRunnable(CreditorListHttpCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.activity.refreshLayout.autoRefresh();
    }
}
