/*
 * Timeout task for HuoqiPurchasedAmountWebActivity: when it fires it posts 10002, then cancels and
 * purges the activity's timer so no further task runs on it.
 */
package com.bellerix.yplan.activity.oldproduct;

import java.util.TimerTask;

class HuoqiPurchasedAmountTimerTask extends TimerTask {
    final HuoqiPurchasedAmountWebActivity.TimerHolder owner;

    HuoqiPurchasedAmountTimerTask(HuoqiPurchasedAmountWebActivity.TimerHolder holder) {
        this.owner = holder;
    }

    @Override
    public void run() {
        this.owner.activity.handlerHolder.sendEmptyMessage(10002);
        this.owner.activity.timer.cancel();
        this.owner.activity.timer.purge();
    }
}
