package com.bellerix.yplan.activity.web;

import java.util.TimerTask;

class LoadTimeoutTask2 extends TimerTask {

    final OtherWebviewActivity.OtherWebViewClient holder;
    LoadTimeoutTask2(OtherWebviewActivity.OtherWebViewClient holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.outer.handler.sendEmptyMessage(10002);
        //手动取消timer线程
        holder.outer.timer.cancel();
        holder.outer.timer.purge();
    }
}
