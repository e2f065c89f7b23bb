package com.bellerix.yplan.activity.web;

import java.util.TimerTask;

class SafeAssuranceWebTimerTask extends TimerTask {
    final SafeAssuranceWebActivity.PageClient timerHolder;

    SafeAssuranceWebTimerTask(SafeAssuranceWebActivity.PageClient timerHolder){
        this.timerHolder = timerHolder;
    }

    @Override
    public void run() {
        // Sends timeout code 10002 through the handler. The timer is then cancelled, so this task
        // runs at most once.
        timerHolder.activity.handlerHolder.sendEmptyMessage(10002);
        timerHolder.activity.timeoutTimer.cancel();
        timerHolder.activity.timeoutTimer.purge();
    }
}
