/*
 * Timeout task for a slow VIP privilege page load: sends 10002 to the outer activity's handler,
 * then cancels and purges its repeating timer.
 */
package com.bellerix.yplan.activity.web;

import java.util.TimerTask;

class VipPrivilegeTimeoutTask extends TimerTask {
    final VipPrivilegeActivity.VipPageClient client;

    VipPrivilegeTimeoutTask(VipPrivilegeActivity.VipPageClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        client.outer.handler.sendEmptyMessage(10002);
        client.outer.loadTimer.cancel();
        client.outer.loadTimer.purge();
    }
}
