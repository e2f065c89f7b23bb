/*
 * When run, posts 10002, which InfoReportHandler handles by hiding the web view and showing the
 * network-unusable layout. It then cancels and purges the activity's timeoutTimer so no further
 * tasks fire.
 */
package com.bellerix.yplan.activity.discovery;

import java.util.TimerTask;

class InfoReportTimeoutTask extends TimerTask {
    final DiscoveryInfoReportActivity.ReportWebViewClient owner;

    InfoReportTimeoutTask(DiscoveryInfoReportActivity.ReportWebViewClient owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.handler.sendEmptyMessage(10002);
        owner.activity.timeoutTimer.cancel();
        owner.activity.timeoutTimer.purge();
    }
}
