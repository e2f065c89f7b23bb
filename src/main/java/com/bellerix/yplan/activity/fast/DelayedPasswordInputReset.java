/*
 * Runnable that clears the input of the activity's current submitDialog, which must exist when it
 * runs.
 */
package com.bellerix.yplan.activity.fast;

class DelayedPasswordInputReset implements Runnable {

    final FastInvestmentBespeakBuyActivity activity;

    DelayedPasswordInputReset(FastInvestmentBespeakBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.submitDialog.resetInput();
    }
}
