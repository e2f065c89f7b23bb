/*
 * Normalises the maximum-cycle field on each focus change by parsing and rewriting it: empty
 * becomes "365" and leading zeros drop, so "030" becomes "30". Text that cannot be parsed as an
 * int is printed and reported, and the field is left unchanged.
 */
package com.bellerix.yplan.activity.automaitc;

import android.view.View;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * 最长期限失焦监听器
 */
class MaxCycleFocusListener implements View.OnFocusChangeListener {

    private final AutomaticInvestmentActivity activity;

    MaxCycleFocusListener(AutomaticInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        try {
            activity.maxCycleEdit.setText(Integer.valueOf(activity.maxCycleEdit.getText().toString().equals("")?"365":activity.maxCycleEdit.getText().toString())+"");
        } catch (NumberFormatException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }
}
