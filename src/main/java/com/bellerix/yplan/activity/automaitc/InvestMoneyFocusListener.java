/*
 * Normalises the investment amount field on every focus change, whether it gains or loses focus.
 * An empty field is set to "10000", and so is a single character that parses below 1. Longer
 * values are kept.
 */
package com.bellerix.yplan.activity.automaitc;

import android.view.View;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * 单标投资金额失焦监听器
 */
class InvestMoneyFocusListener implements View.OnFocusChangeListener {

    private final AutomaticInvestmentActivity activity;

    InvestMoneyFocusListener(AutomaticInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        try {
            if(activity.bidEdit.getText().toString().length() < 1) {
                activity.bidEdit.setText("10000");
            } else if(activity.bidEdit.getText().toString().length() == 1) {
                // Only a single character is parsed, so "0" is replaced while "00" stays. A
                // non-digit such as "-" raises NumberFormatException, which is printed and
                // reported.
                if(Integer.valueOf(activity.bidEdit.getText().toString()) < 1)
                    activity.bidEdit.setText("10000");
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }
}
