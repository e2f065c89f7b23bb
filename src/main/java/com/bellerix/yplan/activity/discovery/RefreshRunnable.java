package com.bellerix.yplan.activity.discovery;

/**
 * Posted by the screen's refreshPage: loads the page's url into the web view again
 * on the handler's thread.
 */
class RefreshRunnable implements Runnable {
    final DiscoveryFeedBackActivity activity;

    RefreshRunnable(DiscoveryFeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.feedBackWebView.loadUrl(activity.url);
    }
}
