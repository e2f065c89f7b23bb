package com.bellerix.yplan.activity.web;

import android.content.Intent;

import com.bellerix.yplan.activity.discovery.ContactUsActivity;

class HelpCenterContactUsTask implements Runnable {
    final HelpCenterActivity.HelpCenterJsBridge uiHolder;

    HelpCenterContactUsTask(HelpCenterActivity.HelpCenterJsBridge uiHolder){
        this.uiHolder = uiHolder;
    }

    @Override
    public void run() {
        // Starts the contact page from the activity's stored context, on whatever thread this
        // runnable is posted to.
        Intent intent = new Intent(uiHolder.activity.context, ContactUsActivity.class);
        uiHolder.activity.context.startActivity(intent);
    }
}
