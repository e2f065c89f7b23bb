/*
 * Checks the maximum-cycle field after each edit. afterTextChanged first trims a leading zero from
 * two-character input. It then reads both cycle fields, taking an empty max as 365 and an empty
 * min as 0, and asks the activity to toast when max is below min. Parse failures are printed and
 * reported.
 */
package com.bellerix.yplan.activity.automaitc;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * 最长期限输入监听器
 */
class MaxCycleTextWatcher implements TextWatcher {
    private final AutomaticInvestmentActivity activity;

    MaxCycleTextWatcher(AutomaticInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            // Only two-character text is trimmed: "00" becomes "0" and "07" becomes "7", with the
            // cursor after the digit. The nested call from setText sees one character and passes
            // through.
            if(s.toString().length() == 2) {
                if(TextUtils.equals(s.toString(), "00")) {
                    activity.maxCycleEdit.setText("0");
                    activity.maxCycleEdit.setSelection(1);
                } else if(s.toString().startsWith("0")) {
                    activity.maxCycleEdit.setText(s.toString().substring(1,2));
                    activity.maxCycleEdit.setSelection(1);
                }
            }
            // Both fields are read again from the views, so the comparison uses the trimmed text.
            int maxCycle, minCycle;
            if(activity.maxCycleEdit.getText().toString().equals(""))
                maxCycle = Integer.valueOf("365");
            else
                maxCycle = Integer.valueOf(activity.maxCycleEdit.getText().toString());
            if(activity.minCycleEdit.getText().toString().equals(""))
                minCycle = Integer.valueOf("0");
            else
                minCycle = Integer.valueOf(activity.minCycleEdit.getText().toString());
            // Example: max 30 with min 60 toasts. An empty max counts as 365, so it toasts only
            // when min exceeds 365.
            if(maxCycle < minCycle) {
                activity.toastPeriodInvalid();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }
}
