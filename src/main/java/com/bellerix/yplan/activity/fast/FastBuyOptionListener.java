/*
 * Answers the password-error dialog: retry opens a new password popup at the buy button, and
 * forgetting the password asks the activity for a reset with type 0.
 */
package com.bellerix.yplan.activity.fast;

import com.bellerix.yplan.widget.dialog.PasswordErrorDialog;
import com.bellerix.yplan.widget.dialog.BuyPasswordPopup;

class FastBuyOptionListener implements PasswordErrorDialog.PasswordErrorCallback {
    final FastInvestmentBuyActivity activity;

    FastBuyOptionListener(FastInvestmentBuyActivity activity) {
        this.activity = activity;
    }
    /**
     * Retry stores a new BuyPasswordPopup anchored at buyButton instead of reusing the previous one.
     */
    @Override
    public void onRetryPassword() {
        activity.passwordPopup = new BuyPasswordPopup(activity,activity.passwordListener);
        activity.passwordPopup.showAtView(activity.buyButton);
    }

    @Override
    public void onForgetPassword() {
        // The password popup's own forget path in FastBuySelectListener passes 1 instead, so the
        // activity can tell the two sources apart.
        activity.requestForgetPassword(0);
    }
}
