/*
 * When run, posts message 10012 through the web view client's activity, then cancels and purges
 * that activity's timeoutTimer so the timer schedules nothing further.
 */
package com.bellerix.yplan.activity.discovery;

import java.util.TimerTask;

class FeedBackTimeoutTask extends TimerTask {
    final DiscoveryFeedBackActivity.FeedBackWebViewClient owner;

    FeedBackTimeoutTask(DiscoveryFeedBackActivity.FeedBackWebViewClient owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.handler.sendEmptyMessage(10012);
        owner.activity.timeoutTimer.cancel();
        owner.activity.timeoutTimer.purge();
    }
}
