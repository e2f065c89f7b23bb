/*
 * Sets the header title of the bridge's PrivacyWebViewActivity to the string it was built with; it
 * changes a view, so it has to run on the main thread.
 */
package com.bellerix.yplan.activity.web;

class SetTextRunnable implements Runnable {
    final PrivacyWebViewActivity.PrivacyJsBridge bridge;
    final String text;

    SetTextRunnable(final PrivacyWebViewActivity.PrivacyJsBridge bridge, final String text) {
        this.bridge = bridge;
        this.text = text;
    }

    @Override
    public void run() {
        bridge.activity.titleText.setText(text);
    }
}
