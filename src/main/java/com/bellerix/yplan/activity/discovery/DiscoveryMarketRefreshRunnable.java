package com.bellerix.yplan.activity.discovery;

/**
 * Posted by the screen's refreshContent: loads the page's url into the web view again
 * on the handler's thread.
 */
class DiscoveryMarketRefreshRunnable implements Runnable {
    final DiscoveryMarketActivity activity;

    DiscoveryMarketRefreshRunnable(DiscoveryMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.webView.loadUrl(activity.initialUrl);
    }
}
