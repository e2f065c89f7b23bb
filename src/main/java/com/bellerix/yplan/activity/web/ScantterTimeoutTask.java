/*
 * Page-load timeout action: sends 10002 through the owning activity's handlerHolder, then cancels
 * and purges that activity's timer so the task runs at most once, even on a repeating schedule.
 */
package com.bellerix.yplan.activity.web;

import java.util.TimerTask;

class ScantterTimeoutTask extends TimerTask {
    final ScantterMultipleActivity.PageClient webClient;

    ScantterTimeoutTask(ScantterMultipleActivity.PageClient pageClient) {
        this.webClient = pageClient;
    }

    @Override
    public void run() {
        this.webClient.outer.handlerHolder.sendEmptyMessage(10002);
        this.webClient.outer.timeoutTimer.cancel();
        this.webClient.outer.timeoutTimer.purge();
    }
}
