/*
 * Opens ContactUsActivity from the context held by the bridge's activity, wrapped as a Runnable so
 * it can be posted to a Handler.
 */
package com.bellerix.yplan.activity.web;

import android.content.Intent;

import com.bellerix.yplan.activity.discovery.ContactUsActivity;

class HelpCenterContactUsTask implements Runnable {
    final HelpCenterActivity.HelpCenterJsBridge bridge;

    HelpCenterContactUsTask(HelpCenterActivity.HelpCenterJsBridge bridge){
        this.bridge = bridge;
    }

    @Override
    public void run() {
        Intent intent = new Intent(bridge.activity.context, ContactUsActivity.class);
        bridge.activity.context.startActivity(intent);
    }
}
