/*
 * Turns message codes sent to the owning activity into UI changes: 10000 shows the loading dialog,
 * 10001 dismisses it, and 10002 dismisses it and swaps the web view for the network-error layout.
 */
package com.bellerix.yplan.activity.web;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ExchangeRedHandler extends Handler {
    final ExchangeRedActivity exchangeRedActivity;

    ExchangeRedHandler(ExchangeRedActivity exchangeRedActivity){
        this.exchangeRedActivity = exchangeRedActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10000:
                exchangeRedActivity.loadingDialog.showSafely(exchangeRedActivity);
                break;
            case 10001:
                exchangeRedActivity.loadingDialog.dismissSafely(exchangeRedActivity);
                break;
            case 10002:
                exchangeRedActivity.loadingDialog.dismissSafely(exchangeRedActivity);
                // The web view is hidden before the error layout is shown, so only one of the two
                // is visible after code 10002.
                exchangeRedActivity.webView.setVisibility(View.GONE);
                exchangeRedActivity.networkErrorLayout.setVisibility(View.VISIBLE);
                break;
        }
        super.handleMessage(msg);
    }
}
