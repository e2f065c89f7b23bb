package com.bellerix.yplan.activity.web;

import java.util.TimerTask;

class HomeWebViewTimerTask extends TimerTask {
    final HomeWebViewActivity.HomeWebViewTimerHolder timerHolder;

    HomeWebViewTimerTask(HomeWebViewActivity.HomeWebViewTimerHolder timerHolder){
        this.timerHolder = timerHolder;
    }

    @Override
    public void run() {
        timerHolder.activity.handlerHolder.sendEmptyMessage(10002);
        timerHolder.activity.timer.cancel();
        timerHolder.activity.timer.purge();
    }
}
