/*
 * Runnable that finishes the bridge's activity, so a caller can post the close to a Handler.
 */
package com.bellerix.yplan.activity.web;

class HelpCenterFinishTask implements Runnable {
    final HelpCenterActivity.HelpCenterJsBridge bridge;

    HelpCenterFinishTask(HelpCenterActivity.HelpCenterJsBridge bridge){
        this.bridge = bridge;
    }

    @Override
    public void run() {
        bridge.activity.finish();
    }
}
