/*
 * Timer task that sends message 10002 to the activity's handlerHolder, then cancels and purges the
 * activity's timer so it schedules no further runs.
 */
package com.bellerix.yplan.activity.web;

import java.util.TimerTask;

class HomeWebViewTimerTask extends TimerTask {
    final HomeWebViewActivity.PageClient client;

    HomeWebViewTimerTask(HomeWebViewActivity.PageClient client){
        this.client = client;
    }

    @Override
    public void run() {
        client.activity.handlerHolder.sendEmptyMessage(10002);
        client.activity.timer.cancel();
        client.activity.timer.purge();
    }
}
