package com.bellerix.yplan.activity.web;

import java.util.TimerTask;

class ExchangeRedTimerTask extends TimerTask {
    final ExchangeRedActivity.ExchangeRedWebViewClient timerHolder;

    ExchangeRedTimerTask(ExchangeRedActivity.ExchangeRedWebViewClient timerHolder){
        this.timerHolder = timerHolder;
    }

    @Override
    public void run() {
        // Reports the timeout to the handler as 10002, then cancels the timer so it never fires
        // again.
        timerHolder.activity.handler.sendEmptyMessage(10002);
        timerHolder.activity.timeoutTimer.cancel();
        timerHolder.activity.timeoutTimer.purge();
    }
}
