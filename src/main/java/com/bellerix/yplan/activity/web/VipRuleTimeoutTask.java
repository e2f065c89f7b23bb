/*
 * Load-timeout task for VipRuleActivity's page client. It sends message 10002 to the activity's
 * handler, then cancels and purges the activity's load timer so it does not run again.
 */
package com.bellerix.yplan.activity.web;

import java.util.TimerTask;

class VipRuleTimeoutTask extends TimerTask {
    final VipRuleActivity.VipRulePageClient owner;
    VipRuleTimeoutTask(VipRuleActivity.VipRulePageClient vipRulePageClient) {
        this.owner = vipRulePageClient;
    }
    @Override
    public void run() {
        owner.activity.handler.sendEmptyMessage(10002);
        owner.activity.loadTimer.cancel();
        owner.activity.loadTimer.purge();
    }
}
