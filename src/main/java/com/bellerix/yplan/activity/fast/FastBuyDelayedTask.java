package com.bellerix.yplan.activity.fast;

/**
 * Reads passwordPopup when it runs, so it resets whichever popup is current.
 */
class FastBuyDelayedTask implements Runnable {
    final FastInvestmentBuyActivity activity;

    FastBuyDelayedTask(FastInvestmentBuyActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run(){
        activity.passwordPopup.resetInput();
    }
}
