package com.bellerix.yplan.activity.discovery;

/**
 * Posted by the screen's refreshContent: loads the page's url into the web view again
 * on the handler's thread.
 */
class OperateRefreshRunnable implements Runnable {
    final DiscoveryOperateActivity activity;

    OperateRefreshRunnable(DiscoveryOperateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.webView.loadUrl(activity.initialUrl);
    }
}
