/*
 * Runnable that JsBridge posts to the header title view, so text sent from page script is set on
 * the UI thread.
 */
package com.bellerix.yplan.activity.web;

class SetTitleRunnable implements Runnable {
    final OtherWebviewActivity.JsBridge bridge;
    final String title;

    SetTitleRunnable(OtherWebviewActivity.JsBridge jsBridge, String text) {
        bridge = jsBridge;
        title = text;
    }

    @Override
    public void run() {
        bridge.activity.titleText.setText(title);
    }
}
