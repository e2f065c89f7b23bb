/*
 * Replaces the activity's repaymentTypes with the array of checks chosen in the popup, sharing
 * that array object rather than copying it, and refreshes the displayed repayment text.
 */
package com.bellerix.yplan.activity.automaitc;

import com.bellerix.yplan.widget.dialog.AutomaticBidPopup;

/**
 * 还款方式选择监听器
 */
class RepayTypeSelectListener implements AutomaticBidPopup.SelectionListener {

    private final AutomaticBidAvtivity bidActivity;

    RepayTypeSelectListener(AutomaticBidAvtivity activity) {
        this.bidActivity = activity;
    }

    @Override
    public void onSelectionChanged(boolean[] check) {
        bidActivity.repaymentTypes = check;
        bidActivity.updateRepayTypeText();
    }
}
