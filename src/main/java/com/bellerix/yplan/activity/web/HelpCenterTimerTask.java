package com.bellerix.yplan.activity.web;

import java.util.TimerTask;

class HelpCenterTimerTask extends TimerTask {
    final HelpCenterActivity.HelpCenterWebViewClient timerHolder;

    HelpCenterTimerTask(HelpCenterActivity.HelpCenterWebViewClient timerHolder){
        this.timerHolder = timerHolder;
    }

    @Override
    public void run() {
        // Reports the timeout as 10002 via the handler, then stops the timer so it never fires
        // again.
        timerHolder.activity.handlerHolder.sendEmptyMessage(10002);
        timerHolder.activity.timeoutTimer.cancel();
        timerHolder.activity.timeoutTimer.purge();
    }
}
