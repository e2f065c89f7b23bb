/*
 * Runnable that calls the page script cflg() in the web view of its host listener's activity.
 */
package com.bellerix.yplan.activity.web;

class CflgRunnable implements Runnable{
    final IncomeCancelListener host;

    CflgRunnable(IncomeCancelListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.activity.webView.loadUrl("javascript:cflg()");
    }
}
