/*
 * Runs the page's JavaScript function cflg() in the web view of the activity that a
 * PopupDismissListener holds.
 */
package com.bellerix.yplan.activity.bankcard;

class CancelPasswordJsRunnable implements Runnable {
    final PopupDismissListener listener;

    CancelPasswordJsRunnable(PopupDismissListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // A javascript: url runs the script in the current page instead of loading a new page;
        // WebView calls must run on the UI thread.
        listener.activity.webView.loadUrl("javascript:cflg()");
    }
}
