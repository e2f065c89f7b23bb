package com.bellerix.yplan.activity.web;

import java.util.TimerTask;

class HomeAcWebviewTimerTask extends TimerTask {
    final HomeAcWebviewActivity.PageClient timerHolder;

    HomeAcWebviewTimerTask(HomeAcWebviewActivity.PageClient timerHolder){
        this.timerHolder = timerHolder;
    }

    @Override
    public void run() {
        // Posts timeout code 10002, then cancels and purges the timer so it never fires again.
        timerHolder.activity.handlerHolder.sendEmptyMessage(10002);
        timerHolder.activity.timer.cancel();
        timerHolder.activity.timer.purge();
    }
}
