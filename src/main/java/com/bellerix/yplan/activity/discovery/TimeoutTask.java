/*
 * Handles a content page's load timeout: posts LOAD_ERROR to the activity's handler, then cancels
 * and purges its timer so a repeating schedule runs only once.
 */
package com.bellerix.yplan.activity.discovery;

import java.util.TimerTask;

class TimeoutTask extends TimerTask{
    final DiscoveryContentActivity.DiscoveryWebViewClient client;
    TimeoutTask(DiscoveryContentActivity.DiscoveryWebViewClient client) {
        this.client = client;
    }
    @Override
    public void run() {
        client.activity.messageHandler.sendEmptyMessage(DiscoveryContentActivity.LOAD_ERROR);
        client.activity.loadTimer.cancel();
        client.activity.loadTimer.purge();
    }
}
