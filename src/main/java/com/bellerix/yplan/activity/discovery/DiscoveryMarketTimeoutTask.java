/*
 * Sends message 10012 to the activity's handler, then stops the activity's timer so it runs no
 * further tasks.
 */
package com.bellerix.yplan.activity.discovery;

import java.util.TimerTask;

class DiscoveryMarketTimeoutTask extends TimerTask {

    final DiscoveryMarketActivity.PageViewClient task;

    DiscoveryMarketTimeoutTask(DiscoveryMarketActivity.PageViewClient task) {
        this.task = task;
    }

    @Override
    public void run() {
        // 关闭进度和提示
        task.activity.handler.sendEmptyMessage(10012);
        // cancel() drops all of the timer's scheduled tasks, and purge() removes them from its
        // queue.
        task.activity.timer.cancel();
        task.activity.timer.purge();
    }
}
