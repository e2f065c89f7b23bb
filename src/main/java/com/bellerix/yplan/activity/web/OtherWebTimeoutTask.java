package com.bellerix.yplan.activity.web;

import java.util.TimerTask;

class OtherWebTimeoutTask extends TimerTask {

    final OtherWebviewActivity.OtherWebViewClient holder;
    OtherWebTimeoutTask(OtherWebviewActivity.OtherWebViewClient holder) {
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
