/*
 * Timeout task for the feedback web client. run() executes on the Timer's thread, so it only posts
 * code 10002 to the activity's handler and then stops the timer.
 */
package com.bellerix.yplan.activity.discovery;

import java.util.TimerTask;

class FeedBackTimerTask extends TimerTask {
    final FeedBackActivity.FeedBackWebViewClient webViewClient;

    FeedBackTimerTask(FeedBackActivity.FeedBackWebViewClient webViewClient) {
        this.webViewClient = webViewClient;
    }

    @Override
    public void run() {
        // 超时：通知界面并停止计时器
        webViewClient.activity.handler.sendEmptyMessage(10002);
        webViewClient.activity.timer.cancel();
        webViewClient.activity.timer.purge();
    }
}
