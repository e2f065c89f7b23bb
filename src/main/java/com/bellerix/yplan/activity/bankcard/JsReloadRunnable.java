/*
 * Runs JavaScript in BankCenterNewActivity's WebView based on flag: "1" calls cflg() and then
 * app.reload(), "0" calls only cflg(), and any other value, null included, does nothing.
 */
package com.bellerix.yplan.activity.bankcard;

class JsReloadRunnable implements Runnable {
    final BankCenterNewActivity activity;
    final String flag;

    JsReloadRunnable(BankCenterNewActivity activity, String flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public void run() {
        if ("1".equals(flag)) {
            activity.webView.loadUrl("javascript:cflg()");
            activity.webView.loadUrl("javascript:app.reload()");
        } else if ("0".equals(flag)) {
            activity.webView.loadUrl("javascript:cflg()");
        }
    }
}
