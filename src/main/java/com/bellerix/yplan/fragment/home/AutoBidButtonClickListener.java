package com.bellerix.yplan.fragment.home;

import android.view.View;

/**
 * Passes index 1 to onAutoBidClick, which opens automatic bidding after its throttle and login
 * check.
 */
class AutoBidButtonClickListener implements View.OnClickListener {
    final HomenewFragment fragment;

    AutoBidButtonClickListener(HomenewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.listClickListener.onAutoBidClick(1);
    }
}
