package com.bellerix.yplan.activity.web;

class HelpCenterSetTextTask implements Runnable {
    final HelpCenterActivity.HelpCenterJsBridge uiHolder;
    final String text;

    HelpCenterSetTextTask(HelpCenterActivity.HelpCenterJsBridge uiHolder, String text){
        this.uiHolder = uiHolder;
        this.text = text;
    }

    @Override
    public void run() {
        // Replaces the activity's title text with the given string each time it runs.
        uiHolder.activity.titleView.setText(text);
    }
}
