package com.bellerix.yplan.activity.web;

class HelpCenterFinishTask implements Runnable {
    final HelpCenterActivity.HelpCenterJsBridge uiHolder;

    HelpCenterFinishTask(HelpCenterActivity.HelpCenterJsBridge uiHolder){
        this.uiHolder = uiHolder;
    }

    @Override
    public void run() {
        // Closes the help center activity whenever this runnable runs.
        uiHolder.activity.finish();
    }
}
