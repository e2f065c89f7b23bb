/*
 * Timeout task for the invitation page client: it sends message 10002 to the activity's handler,
 * then stops the activity's load timer so it fires no more.
 */
package com.bellerix.yplan.activity.web;

import java.util.TimerTask;

class LoadTimeoutTask extends TimerTask {
    final InvitationWebViewActivity.InvitationPageClient client;

    LoadTimeoutTask(InvitationWebViewActivity.InvitationPageClient invitationPageClient) {
        client = invitationPageClient;
    }

    @Override
    public void run() {
        client.activity.handler.sendEmptyMessage(10002);
        // Cancel and purge run after the message is queued, so the timeout is reported before the
        // timer that drives this task is stopped.
        client.activity.loadTimer.cancel();
        client.activity.loadTimer.purge();
    }
}
