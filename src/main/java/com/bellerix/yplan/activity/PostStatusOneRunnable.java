package com.bellerix.yplan.activity;

import com.bellerix.yplan.event.IndexHolder;

/**
 * Same as PostStatusZeroRunnable except the IndexHolder carries 1, not 0.
 */
class PostStatusOneRunnable implements Runnable {


    final MainActivity activity;
    PostStatusOneRunnable(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new IndexHolder(1));
    }
}
