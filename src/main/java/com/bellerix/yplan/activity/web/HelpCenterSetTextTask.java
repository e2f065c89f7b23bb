/*
 * Runnable that writes the text captured at construction into the activity's title view when it
 * runs.
 */
package com.bellerix.yplan.activity.web;

class HelpCenterSetTextTask implements Runnable {
    final HelpCenterActivity.HelpCenterJsBridge bridge;
    final String text;

    HelpCenterSetTextTask(HelpCenterActivity.HelpCenterJsBridge bridge, String text){
        this.bridge = bridge;
        this.text = text;
    }

    @Override
    public void run() {
        bridge.activity.titleView.setText(text);
    }
}
