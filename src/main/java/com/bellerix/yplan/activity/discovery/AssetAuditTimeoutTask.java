/*
 * When the timer fires, this task posts message 10012 to the asset audit activity's handler and
 * then shuts down that activity's shared timer.
 */
package com.bellerix.yplan.activity.discovery;

import java.util.TimerTask;

class AssetAuditTimeoutTask extends TimerTask {
    final DiscoveryAssetAuditActivity.WebPageClient timerHolder;
    AssetAuditTimeoutTask(DiscoveryAssetAuditActivity.WebPageClient timerHolder) {
        this.timerHolder = timerHolder;
    }

    public void run() {
        this.timerHolder.activity.handler.sendEmptyMessage(10012);
        // Cancelling the shared timer drops every task scheduled on it, and purge then clears the
        // cancelled tasks from its queue.
        this.timerHolder.activity.timer.cancel();
        this.timerHolder.activity.timer.purge();
    }
}
