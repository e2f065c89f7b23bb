/*
 * Mirrors the first toggle for tmcOptionThree and the tmcTransferred flag. It clears the option
 * only while tmcDispersed is also set; otherwise it sets it and toasts when it is the only
 * selection.
 */
package com.bellerix.yplan.activity.automaitc;

import android.view.View;

/**
 * @desc the toggle listener to monitor the second option
 */

class AutomaticInvestmentSecondToggleListener implements View.OnClickListener {

    final AutomaticInvestmentActivity activity;

    AutomaticInvestmentSecondToggleListener(AutomaticInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With transferred=1 and dispersed=0 the sum is 1, so the option stays selected and the
        // toast shows. No try/catch wraps this handler.
        if (activity.tmcTransferred == 1 && (activity.tmcDispersed + activity.tmcTransferred) > 1) {
            activity.setOptionSelected(activity.tmcOptionThree, false);
            activity.tmcTransferred = 0;
        } else {
            activity.tmcTransferred = 1;
            if ((activity.tmcDispersed + activity.tmcTransferred) <= 1) {
                activity.showNoTransferTypeToast();
            }
            activity.setOptionSelected(activity.tmcOptionThree, true);
        }
        activity.updateInvestText();
    }
}
