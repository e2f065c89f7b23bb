/*
 * Each run posts a new SelectProductPageEvent with 0 to the default EventBus. The stored activity
 * is never read by run.
 */
package com.bellerix.yplan.activity;

import com.bellerix.yplan.event.SelectProductPageEvent;

/**
 * Same as SelectScatteredPageRunnable except the SelectProductPageEvent carries 0, not 1.
 */
class SelectFastInvestPageRunnable implements Runnable {
    final MainActivity activity;
    SelectFastInvestPageRunnable(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new SelectProductPageEvent(0));
    }
}
