/*
 * Runs once on the timer's thread: it posts message 60000 to the activity's handler, then cancels
 * and purges the activity's timer so that no later task runs.
 */
package com.bellerix.yplan.activity.setting;

import java.util.TimerTask;

class BankWebTimerTask extends TimerTask {
    final ModifyBankDepositoryWebActivity.WebPageClient owner;

    BankWebTimerTask(ModifyBankDepositoryWebActivity.WebPageClient webPageClient) {
        this.owner = webPageClient;
    }

    @Override
    public void run() {
        owner.activity.handlerHolder.sendEmptyMessage(60000);
        owner.activity.timer.cancel();
        owner.activity.timer.purge();
    }
}
