package com.bellerix.yplan.activity.creditor;

/**
 * Runnable wrapper so autoRefresh() on the activity's refreshLayout can be posted later.
 */
class CreditorListRefreshRunnable implements Runnable {

    final ScantterCreditorListActivity activity;

    CreditorListRefreshRunnable(ScantterCreditorListActivity scantterCreditorListActivity) {
        this.activity = scantterCreditorListActivity;
    }

    @Override
    public void run() {
        activity.refreshLayout.autoRefresh();
    }
}
