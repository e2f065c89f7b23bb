/*
 * Runnable that the other-web client posts after a page finishes; it fetches that page's title
 * through getTitle and shows it in the header.
 */
package com.bellerix.yplan.activity.web;

class ExtractTitleRunnable implements Runnable {
    final OtherWebviewActivity.OtherWebViewClient client;
    final String url;

    ExtractTitleRunnable(OtherWebviewActivity.OtherWebViewClient otherWebViewClient, String pageUrl) {
        client = otherWebViewClient;
        url = pageUrl;
    }

    @Override
    public void run() {
        client.activity.titleText.setText(client.activity.getTitle(url));
    }
}
