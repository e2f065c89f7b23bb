package com.bellerix.yplan.activity.creditor;

/**
 * Runnable wrapper so autoRefresh() on the activity's refreshLayout can be posted.
 */
class CreditorActivityRefreshRunnable implements Runnable {

    final ScantterCreditorActivity activity;

    CreditorActivityRefreshRunnable(ScantterCreditorActivity scantterCreditorActivity) {
        this.activity = scantterCreditorActivity;
    }

    @Override
    public void run() {
        activity.refreshLayout.autoRefresh();
    }
}
