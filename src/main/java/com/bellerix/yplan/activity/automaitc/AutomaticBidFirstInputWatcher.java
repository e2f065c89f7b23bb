/*
 * Watches text for the cycle-end field, trims a leading zero from two-character input and calls
 * toastInvalidCycle when the end falls below the start.
 */
package com.bellerix.yplan.activity.automaitc;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * @desc the watcher to monitor the first input of cycle
 */

class AutomaticBidFirstInputWatcher implements TextWatcher {

    final AutomaticBidAvtivity activity;

    AutomaticBidFirstInputWatcher(AutomaticBidAvtivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    public void afterTextChanged(Editable s) {
        try {
            String text = s.toString();
            int length = text.length();
            // Only two-character text is rewritten: "00" becomes "0" and "05" becomes "5", with
            // the cursor placed after the single remaining digit.
            if (length == 2) {
                if (TextUtils.equals(s.toString(), "00")){
                    activity.cycleEndEdit.setText("0");
                    activity.cycleEndEdit.setSelection(1);
                } else if (s.toString().startsWith("0")) {
                    activity.cycleEndEdit.setText(s.toString().substring(1, 2));
                    activity.cycleEndEdit.setSelection(1);
                }
            }
            // Empty fields default to 365 for the end and 0 for the start, so an end of "30" with
            // an empty start compares 30 against 0 and passes.
            int endCycle =
                    Integer.valueOf(activity.cycleEndEdit.getText().toString().equals("") ? "365" : activity.cycleEndEdit.getText().toString());
            int startCycle =
                    Integer.valueOf(activity.cycleStartEdit.getText().toString().equals("") ? "0" : activity.cycleStartEdit.getText().toString());
            // Equal values pass, and only a strictly smaller end shows the toast; the typed text
            // is left as it is.
            if (endCycle < startCycle) {
                activity.toastInvalidCycle();
            }
        } catch (NumberFormatException e) {
            // Non-numeric or out-of-int-range text lands here; the exception is logged and
            // reported to Bugly, and no toast is shown.
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

}
