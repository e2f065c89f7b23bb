/*
 * Runs when BankCenterNewActivity's page has not finished loading in time. It sends 10002 through
 * the page client's activity handler, then cancels and purges the shared timer.
 */
package com.bellerix.yplan.activity.bankcard;

import java.util.TimerTask;

class BankCenterNewTimeoutTask extends TimerTask {
    final BankCenterNewActivity.BankCenterPageClient owner;

    BankCenterNewTimeoutTask(BankCenterNewActivity.BankCenterPageClient pageClient) {
        super();
        owner = pageClient;
    }

    @Override
    public void run() {
        owner.activity.handler.sendEmptyMessage(10002);
        owner.activity.timer.cancel();
        owner.activity.timer.purge();
    }
}
