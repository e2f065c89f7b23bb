/*
 * Answers the auto-bid agreement dialog: confirm requests bid info, cancel disables auto-bid, and
 * tapping the agreement opens it in a viewer.
 */
package com.bellerix.yplan.activity.automaitc;

import android.content.Intent;
import android.net.Uri;

import com.bellerix.yplan.widget.dialog.AutoBidDialog;

/**
 * @desc the callback of confirm dialog
 */

class AutomaticBidLinkCallback implements AutoBidDialog.AutoBidListener {

    final AutomaticBidAvtivity activity;

    AutomaticBidLinkCallback(AutomaticBidAvtivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.requestBidInfo();
    }

    @Override
    public void onCancel() {
        activity.disableAutoBid();
    }

        /* 点击协议 */

    @Override
    public void onAgreementClick() {
        // An implicit VIEW intent lets the system choose the app that shows the page.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // The user's token is appended to the query string unencoded.
        intent.setData(Uri.parse("https://www.lender.example/ppdf/dpeAutoBuy?mm=" +
                activity.userToken));
        activity.startActivity(intent);
    }
}
