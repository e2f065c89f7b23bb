/*
 * Checks the minimum-cycle field after each edit, the same way MaxCycleTextWatcher checks the max
 * field. A leading zero in two-character input is trimmed first. Then empty max counts as 365 and
 * empty min as 0, and the activity is asked to toast when max is below min. Parse failures are
 * printed and reported.
 */
package com.bellerix.yplan.activity.automaitc;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * 最短期限输入监听器
 */
class MinCycleTextWatcher implements TextWatcher {

    private final AutomaticInvestmentActivity activity;

    MinCycleTextWatcher(AutomaticInvestmentActivity activity) {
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
            // Two-character text only: "00" becomes "0", and "05" becomes "5" with the cursor at
            // 1. The nested call from setText sees one character and passes through.
            if(s.toString().length() == 2) {
                if(TextUtils.equals(s.toString(), "00")) {
                    activity.minCycleEdit.setText("0");
                    activity.minCycleEdit.setSelection(1);
                } else if(s.toString().startsWith("0")) {
                    activity.minCycleEdit.setText(s.toString().substring(1,2));
                    activity.minCycleEdit.setSelection(1);
                }
            }
            int maxCycle, minCycle;
            if(activity.maxCycleEdit.getText().toString().equals(""))
                maxCycle = Integer.valueOf("365");
            else
                maxCycle = Integer.valueOf(activity.maxCycleEdit.getText().toString());
            if(activity.minCycleEdit.getText().toString().equals(""))
                minCycle = Integer.valueOf("0");
            else
                minCycle = Integer.valueOf(activity.minCycleEdit.getText().toString());
            // Example: min 400 with an empty max compares 365 < 400 and toasts; min 30 with max 90
            // does not.
            if(maxCycle < minCycle) {
                activity.toastPeriodInvalid();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }
}
