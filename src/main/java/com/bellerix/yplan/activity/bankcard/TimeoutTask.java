/*
 * `TimerTask` for the web page timeout. When it fires it sends 60000 to the activity's handler,
 * then cancels and purges `timeoutTimer` so it never fires again.
 */
package com.bellerix.yplan.activity.bankcard;

import java.util.TimerTask;

class TimeoutTask extends TimerTask{

    final OpenBankDepositoryWebActivity.PageStateClient client;

    TimeoutTask(OpenBankDepositoryWebActivity.PageStateClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        client.activity.handlerHolder.sendEmptyMessage(60000);
        client.activity.timeoutTimer.cancel();
        client.activity.timeoutTimer.purge();
    }
}
