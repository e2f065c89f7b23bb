/*
 * Applies the investment-screen rule to the auto-bid amount field, but with default "1". An empty
 * field, or a single character that parses below 1, becomes "1". It runs on both gaining and
 * losing focus.
 */
package com.bellerix.yplan.activity.automaitc;

import android.view.View;

/**
 * 单标投资金额失焦监听器 小于1的默认换为1
 */
class InvestMoneyMinFocusListener implements View.OnFocusChangeListener {

    private final AutomaticBidAvtivity bidActivity;

    InvestMoneyMinFocusListener(AutomaticBidAvtivity activity) {
        this.bidActivity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(bidActivity.bidEdit.getText().toString().length() < 1) {
            bidActivity.bidEdit.setText("1");
        } else if(bidActivity.bidEdit.getText().toString().length() == 1) {
            // Only length-1 text is checked: "0" becomes "1" while "00" is kept. A non-digit
            // single character makes Integer.valueOf throw out of this listener.
            if(Integer.valueOf(bidActivity.bidEdit.getText().toString()) < 1)
                bidActivity.bidEdit.setText("1");
        }
    }
}
