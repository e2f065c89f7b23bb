package com.bellerix.yplan.activity.web;

import java.util.TimerTask;

class HomeWebViewTimerTask extends TimerTask {
    final HomeWebViewActivity.PageClient timerHolder;

    HomeWebViewTimerTask(HomeWebViewActivity.PageClient timerHolder){
        this.timerHolder = timerHolder;
    }

    @Override
    public void run() {
        timerHolder.activity.handlerHolder.sendEmptyMessage(10002);
        timerHolder.activity.timer.cancel();
        timerHolder.activity.timer.purge();
    }
}
