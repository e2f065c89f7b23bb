package com.bellerix.yplan.activity.bankcard;

/**
 * Runs cflg in the page. It is posted through the web view, so it runs on the UI thread.
 */
class ReloadJsRunnable implements Runnable {
    final PopupDismissListener activity;

    ReloadJsRunnable(PopupDismissListener activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.activity.webView.loadUrl("javascript:cflg()");
    }
}
