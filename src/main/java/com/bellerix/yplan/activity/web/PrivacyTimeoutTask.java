/*
 * When run, sends message 10002 to the activity's handler, then cancels and purges its timer, so
 * that timer never runs the task again.
 */
package com.bellerix.yplan.activity.web;

import java.util.TimerTask;

/** 延时任务 */
class PrivacyTimeoutTask extends TimerTask {
    final PrivacyWebViewActivity.PrivacyWebViewClient client;

    PrivacyTimeoutTask(final PrivacyWebViewActivity.PrivacyWebViewClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        client.activity.handler.sendEmptyMessage(10002);
        client.activity.timer.cancel();
        client.activity.timer.purge();
    }
}
