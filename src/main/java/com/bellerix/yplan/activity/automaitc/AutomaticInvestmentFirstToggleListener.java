/*
 * Toggles the first of two transfer-type options, tracked by the 0/1 flag tmcDispersed, and
 * refuses to clear it while it is the only one set. The invest text is then refreshed.
 */
package com.bellerix.yplan.activity.automaitc;

import android.view.View;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * @desc the toggle listener to monitor the first option
 */

class AutomaticInvestmentFirstToggleListener implements View.OnClickListener {

    final AutomaticInvestmentActivity activity;

    AutomaticInvestmentFirstToggleListener(AutomaticInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // With dispersed=1 and transferred=1 (sum 2) the option is cleared. With dispersed=1
            // and transferred=0 the else branch keeps it selected and shows the toast.
            if (activity.tmcDispersed == 1 && (activity.tmcDispersed + activity.tmcTransferred) > 1) {
                activity.setOptionSelected(activity.tmcOptionTwo, false);
                activity.tmcDispersed = 0;
            } else {
                activity.tmcDispersed = 1;
                if ((activity.tmcDispersed + activity.tmcTransferred) <= 1) {
                    activity.showNoTransferTypeToast();
                }
                activity.setOptionSelected(activity.tmcOptionTwo, true);
            }
            activity.updateInvestText();
        } catch (Exception e) {
            // Any exception is logged and reported to Bugly, and updateInvestText is skipped.
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }
}
