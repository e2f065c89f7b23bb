package com.bellerix.yplan.activity.automaitc;

import java.util.TimerTask;

/**
 * @desc the task run by the load timer of the web page
 */

class AutomaticBidDeclareTimerTask extends TimerTask {

    final AutomaticBidDeclareWebViewActivity.WebPageClient holder;

    AutomaticBidDeclareTimerTask(AutomaticBidDeclareWebViewActivity.WebPageClient holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // This runs on the Timer thread, so work reaches the UI only through the handler message.
        holder.activity.handlerHolder.sendEmptyMessage(10002);
        // Cancelling stops any later runs, and purge drops the cancelled tasks from the queue.
        holder.activity.loadTimer.cancel();
        holder.activity.loadTimer.purge();
    }
}
