/*
 * Maps loading-state codes for FeedBackActivity onto its dialog and views. 10000 shows the loading
 * dialog and 10001 dismisses it, both through the safe show and dismiss helpers.
 */
package com.bellerix.yplan.activity.discovery;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class FeedBackLoadingHandler extends Handler {
    final FeedBackActivity activity;
    FeedBackLoadingHandler(FeedBackActivity activity) {
        this.activity = activity;
    }

    /**
     * 10002 does what 10001 does, then hides the web view and shows the offline layout. Other
     * codes only reach super.
     */
    public void handleMessage(Message msg) {
        switch(msg.what) {
        case 10000:
            this.activity.loadingDialog.showSafely(this.activity);
            break;
        case 10001:
            this.activity.loadingDialog.dismissSafely(this.activity);
            break;
        // As the last case it needs no break; the switch ends and super still runs.
        case 10002:
            this.activity.loadingDialog.dismissSafely(this.activity);
            this.activity.webView.setVisibility(View.GONE);
            this.activity.netUnusableLayout.setVisibility(View.VISIBLE);
        }

        super.handleMessage(msg);
    }
}
