/*
 * When the timer fires, sends message 10002 to the activity's handler, then cancels and purges
 * timer; a cancelled Timer accepts no new tasks.
 */
package com.bellerix.yplan.activity.web;

import java.util.TimerTask;

class OtherWebTimeoutTask extends TimerTask {

    final OtherWebviewActivity.OtherWebViewClient client;
    OtherWebTimeoutTask(OtherWebviewActivity.OtherWebViewClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        client.outer.handler.sendEmptyMessage(10002);
        //手动取消timer线程
        client.outer.timer.cancel();
        client.outer.timer.purge();
    }
}
