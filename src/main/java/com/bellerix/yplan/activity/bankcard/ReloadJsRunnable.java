package com.bellerix.yplan.activity.bankcard;

/**
 * Runs cflg in the page. It is posted through the web view, so it runs on the UI thread.
 */
class ReloadJsRunnable implements Runnable {
    final PopupDismissListener listener;

    ReloadJsRunnable(PopupDismissListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.webView.loadUrl("javascript:cflg()");
    }
}
