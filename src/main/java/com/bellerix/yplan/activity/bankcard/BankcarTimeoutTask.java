/*
 * Runs when BankcarNewAcitvity's page-load timer expires. It sends 10002 through the page client's
 * activity handler, then cancels and purges that timer.
 */
package com.bellerix.yplan.activity.bankcard;

import java.util.TimerTask;

class BankcarTimeoutTask extends TimerTask {
    final BankcarNewAcitvity.BankcarPageClient owner;

    BankcarTimeoutTask(BankcarNewAcitvity.BankcarPageClient pageClient) {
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
