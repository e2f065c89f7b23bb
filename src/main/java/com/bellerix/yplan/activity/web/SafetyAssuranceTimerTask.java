package com.bellerix.yplan.activity.web;

import java.util.TimerTask;

class SafetyAssuranceTimerTask extends TimerTask {
    final SafetyAssuranceActivity.PageClient timerHolder;

    SafetyAssuranceTimerTask(SafetyAssuranceActivity.PageClient timerHolder){
        this.timerHolder = timerHolder;
    }

    @Override
    public void run() {
        // Sends timeout code 10002 to the handler. The timer is cancelled afterward, so no later
        // run follows this one.
        timerHolder.activity.handlerHolder.sendEmptyMessage(10002);
        timerHolder.activity.timeoutTimer.cancel();
        timerHolder.activity.timeoutTimer.purge();
    }
}
