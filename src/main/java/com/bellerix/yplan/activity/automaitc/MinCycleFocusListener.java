/*
 * Normalises the minimum-cycle field on each focus change by rewriting it as its parsed integer:
 * empty becomes "0" and "007" becomes "7". Unparseable text is printed and reported, and the field
 * stays as it is.
 */
package com.bellerix.yplan.activity.automaitc;

import android.view.View;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * 最短期限失焦监听器
 */
class MinCycleFocusListener implements View.OnFocusChangeListener {

    private final AutomaticInvestmentActivity activity;

    MinCycleFocusListener(AutomaticInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        try {
            activity.minCycleEdit.setText(Integer.valueOf(activity.minCycleEdit.getText().toString().equals("")?"0":activity.minCycleEdit.getText().toString())+"");
        } catch (NumberFormatException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }
}
