/*
 * Timer task that sends message 10002 to the activity's handler, then cancels and purges the
 * activity's timer so it schedules no further runs after this one.
 */
package com.bellerix.yplan.activity.web;

import java.util.TimerTask;

class SafeAssuranceSecondTimerTask extends TimerTask {
    final SafeAssuranceSecondWebActivity.SafeAssuranceWebViewClient client;

    SafeAssuranceSecondTimerTask(SafeAssuranceSecondWebActivity.SafeAssuranceWebViewClient client){
        this.client = client;
    }

    @Override
    public void run() {
        client.activity.handler.sendEmptyMessage(10002);
        client.activity.timer.cancel();
        client.activity.timer.purge();
    }
}
