package com.bellerix.yplan.activity.discovery;

/**
 * Posted by the screen's loadPage: loads the page's url into the web view again
 * on the handler's thread.
 */
class LoadPageRunnable implements Runnable {
    final DiscoveryContentActivity activity;

    LoadPageRunnable(DiscoveryContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.webView.loadUrl(activity.url);
    }
}
