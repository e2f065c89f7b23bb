package com.bellerix.yplan.activity.fast;

import com.bellerix.yplan.widget.dialog.FastInvestmentBuyLitePopup;
import com.bellerix.yplan.widget.dialog.PasswordPopup2;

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
        // Each cancel creates a new PasswordPopup2 and replaces submitDialog, anchored at the buy
        // button.
        activity.submitDialog = new PasswordPopup2(activity, activity.submitDialogListener);
        activity.submitDialog.showAtView(activity.buyButton);
    }
}
