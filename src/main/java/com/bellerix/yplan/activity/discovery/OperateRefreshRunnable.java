package com.bellerix.yplan.activity.discovery;

/**
 * Posted once the storage permission is granted: loads the page's url into the web view again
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
