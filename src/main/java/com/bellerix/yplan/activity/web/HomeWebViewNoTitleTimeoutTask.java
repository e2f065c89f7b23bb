/*
 * When the timer fires, sends message 10002 to the activity's handler, then cancels and purges
 * loadTimer so no later task runs on it.
 */
package com.bellerix.yplan.activity.web;

import java.util.TimerTask;

class HomeWebViewNoTitleTimeoutTask extends TimerTask {
    final HomeWebViewNoTitleActivity.HomePageClient webClient;

    HomeWebViewNoTitleTimeoutTask(HomeWebViewNoTitleActivity.HomePageClient homePageClient) {
        this.webClient = homePageClient;
    }

    @Override
    public void run() {
        this.webClient.outer.handler.sendEmptyMessage(10002);
        this.webClient.outer.loadTimer.cancel();
        this.webClient.outer.loadTimer.purge();
    }
}
