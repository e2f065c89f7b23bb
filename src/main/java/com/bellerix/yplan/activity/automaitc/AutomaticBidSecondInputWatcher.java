/*
 * Watches text for the cycle-start field, trims a leading zero from two-character input and calls
 * toastInvalidCycle when the start exceeds the end.
 */
package com.bellerix.yplan.activity.automaitc;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * @desc the watcher to monitor the second input of cycle
 */

class AutomaticBidSecondInputWatcher implements TextWatcher {

    final AutomaticBidAvtivity activity;

    AutomaticBidSecondInputWatcher(AutomaticBidAvtivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    public void afterTextChanged(Editable s) {
        try {
            String text = s.toString();
            int length = text.length();
            // Only two-character text is rewritten: "00" becomes "0" and "07" becomes "7", with
            // the cursor placed after the remaining digit.
            if (length == 2) {
                if (TextUtils.equals(s.toString(), "00")){
                    activity.cycleStartEdit.setText("0");
                    activity.cycleStartEdit.setSelection(1);
                } else if (s.toString().startsWith("0")) {
                    activity.cycleStartEdit.setText(s.toString().substring(1, 2));
                    activity.cycleStartEdit.setSelection(1);
                }
            }
            // Empty fields default to 365 for the end and 0 for the start, so a start of "400"
            // with an empty end compares 365 against 400 and toasts.
            int endCycle =
                    Integer.valueOf(activity.cycleEndEdit.getText().toString().equals("") ? "365" : activity.cycleEndEdit.getText().toString());
            int startCycle =
                    Integer.valueOf(activity.cycleStartEdit.getText().toString().equals("") ? "0" : activity.cycleStartEdit.getText().toString());
            // The same comparison as the end-field watcher, so either field's edit catches a
            // reversed range.
            if (endCycle < startCycle) {
                activity.toastInvalidCycle();
            }
        } catch (NumberFormatException e) {
            // Non-numeric or out-of-int-range text lands here; it is logged and reported to Bugly,
            // and no toast is shown.
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

}
