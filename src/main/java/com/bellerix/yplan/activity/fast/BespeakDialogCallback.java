package com.bellerix.yplan.activity.fast;

import com.bellerix.yplan.widget.dialog.FastInvestmentBuyLitePopup;
import com.bellerix.yplan.widget.dialog.BuyPasswordPopup;

/**
 * Dialog callback
 */
class BespeakDialogCallback implements FastInvestmentBuyLitePopup.LiteBuyListener {

    final FastInvestmentBespeakBuyActivity activity;

    BespeakDialogCallback(FastInvestmentBespeakBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Confirm submits at once, without asking for a password.
        activity.submitBespeak();
    }

    @Override
    public void onCancel() {
        // Each cancel creates a new BuyPasswordPopup and replaces submitDialog, anchored at the buy
        // button.
        activity.submitDialog = new BuyPasswordPopup(activity, activity.submitDialogListener);
        activity.submitDialog.showAtView(activity.buyButton);
    }
}
