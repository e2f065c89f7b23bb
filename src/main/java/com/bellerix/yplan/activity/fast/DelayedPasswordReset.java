package com.bellerix.yplan.activity.fast;

class DelayedPasswordReset implements Runnable {

    final FastInvestmentBespeakBuyActivity activity;

    DelayedPasswordReset(FastInvestmentBespeakBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // submitDialog must already exist; only its input is reset.
        activity.submitDialog.resetInput();
    }
}
