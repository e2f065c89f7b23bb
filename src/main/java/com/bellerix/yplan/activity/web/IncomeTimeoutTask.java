/*
 * Load-timeout task for IncomeWebActivity: it sends message 10002, which hides the progress
 * dialog, then cancels and purges its own timer so it runs only once.
 */
package com.bellerix.yplan.activity.web;

import java.util.TimerTask;

class IncomeTimeoutTask extends TimerTask {
    final IncomeWebActivity.IncomePageClient owner;
    IncomeTimeoutTask(IncomeWebActivity.IncomePageClient incomePageClient) {
        this.owner = incomePageClient;
    }
    @Override
    public void run() {
        owner.activity.handler.sendEmptyMessage(10002);
        owner.activity.loadTimer.cancel();
        owner.activity.loadTimer.purge();
    }

}
