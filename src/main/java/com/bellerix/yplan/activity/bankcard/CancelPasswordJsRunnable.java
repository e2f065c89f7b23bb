package com.bellerix.yplan.activity.bankcard;

/**
 * Runs cflg in the page. It is posted through the web view, so it runs on the UI thread.
 */
class CancelPasswordJsRunnable implements Runnable {
    final PopupDismissListener dismissListener;

    CancelPasswordJsRunnable(PopupDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void run() {
        dismissListener.activity.webView.loadUrl("javascript:cflg()");
    }
}
