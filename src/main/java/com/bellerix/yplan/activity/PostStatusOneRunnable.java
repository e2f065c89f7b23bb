package com.bellerix.yplan.activity;

import com.bellerix.yplan.event.SelectProductPageEvent;

/**
 * Same as PostStatusZeroRunnable except the SelectProductPageEvent carries 1, not 0.
 */
class PostStatusOneRunnable implements Runnable {


    final MainActivity activity;
    PostStatusOneRunnable(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new SelectProductPageEvent(1));
    }
}
