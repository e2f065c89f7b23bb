package com.bellerix.yplan.activity.web;

import java.util.TimerTask;

class SafeAssuranceSecondTimerTask extends TimerTask {
    final SafeAssuranceSecondWebActivity.SafeAssuranceWebViewClient timerHolder;

    SafeAssuranceSecondTimerTask(SafeAssuranceSecondWebActivity.SafeAssuranceWebViewClient timerHolder){
        this.timerHolder = timerHolder;
    }

    @Override
    public void run() {
        // Sends timeout code 10002 to the handler. Cancelling from inside the task lets this run
        // finish and drops later runs.
        timerHolder.activity.handler.sendEmptyMessage(10002);
        timerHolder.activity.timer.cancel();
        timerHolder.activity.timer.purge();
    }
}
