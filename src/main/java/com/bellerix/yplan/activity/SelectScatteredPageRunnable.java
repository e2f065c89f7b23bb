/*
 * Each run posts a new SelectProductPageEvent with 1 to the default EventBus. The stored activity
 * is never read by run.
 */
package com.bellerix.yplan.activity;

import com.bellerix.yplan.event.SelectProductPageEvent;

/**
 * Same as SelectFastInvestPageRunnable except the SelectProductPageEvent carries 1, not 0.
 */
class SelectScatteredPageRunnable implements Runnable {


    final MainActivity activity;
    SelectScatteredPageRunnable(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new SelectProductPageEvent(1));
    }
}
