/*
 * Timer task that sends message 10002 to the activity's handlerHolder, then cancels and purges the
 * timeout timer so it schedules no further runs.
 */
package com.bellerix.yplan.activity.web;

import java.util.TimerTask;

class SafetyAssuranceTimerTask extends TimerTask {
    final SafetyAssuranceActivity.PageClient client;

    SafetyAssuranceTimerTask(SafetyAssuranceActivity.PageClient client){
        this.client = client;
    }

    @Override
    public void run() {
        client.activity.handlerHolder.sendEmptyMessage(10002);
        client.activity.timeoutTimer.cancel();
        client.activity.timeoutTimer.purge();
    }
}
