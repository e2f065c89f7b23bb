/*
 * Timer task that sends message 10002 to the activity's handler, then cancels and purges the
 * activity's timeout timer so it schedules no further runs.
 */
package com.bellerix.yplan.activity.web;

import java.util.TimerTask;

class ExchangeRedTimerTask extends TimerTask {
    final ExchangeRedActivity.ExchangeRedWebViewClient client;

    ExchangeRedTimerTask(ExchangeRedActivity.ExchangeRedWebViewClient client){
        this.client = client;
    }

    @Override
    public void run() {
        client.activity.handler.sendEmptyMessage(10002);
        client.activity.timeoutTimer.cancel();
        client.activity.timeoutTimer.purge();
    }
}
