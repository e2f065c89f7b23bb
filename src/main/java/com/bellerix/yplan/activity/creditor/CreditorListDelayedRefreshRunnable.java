package com.bellerix.yplan.activity.creditor;

/**
 * Posted by CreditorListHttpCallback; calls b() on that callback's activity refreshLayout.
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
