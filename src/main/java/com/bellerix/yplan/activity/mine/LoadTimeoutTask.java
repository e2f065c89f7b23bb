/*
 * Timer task that posts 10002 to RedPacketExplainActivity's handler, then cancels and purges
 * loadTimer so that no further scheduled task on that timer runs.
 */
package com.bellerix.yplan.activity.mine;

import java.util.TimerTask;

/**
 * 加载超时任务。
 */
class LoadTimeoutTask extends TimerTask {
    final RedPacketExplainActivity.RedPacketExplainTimer timer;

    LoadTimeoutTask(RedPacketExplainActivity.RedPacketExplainTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        timer.activity.handlerHolder.sendEmptyMessage(10002);
        timer.activity.loadTimer.cancel();
        timer.activity.loadTimer.purge();
    }
}
