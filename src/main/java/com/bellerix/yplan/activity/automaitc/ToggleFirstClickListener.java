/*
 * Toggles the first repayment option. The flags repayPrincipalInterest, repayLumpSum and
 * repayInterestOnly each hold 0 or 1. A selected option is cleared only when another option is
 * also selected, so at least one option stays selected.
 */
package com.bellerix.yplan.activity.automaitc;

import android.view.View;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * 收益对应方式点击监听一
 */
class ToggleFirstClickListener implements View.OnClickListener {

    final AutomaticInvestmentActivity activity;

    ToggleFirstClickListener(AutomaticInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            // With flags 1,1,0 a click clears option one. With 1,0,0 the sum is 1, so the option
            // stays selected and the warning is shown again.
            if ((activity.repayPrincipalInterest == 1) && (activity.repayPrincipalInterest + activity.repayLumpSum + activity.repayInterestOnly > 1)) {
                activity.setOptionSelected(activity.repayOptionOne, false);
                activity.repayPrincipalInterest = 0;
            } else {
                activity.repayPrincipalInterest = 1;
                if (activity.repayPrincipalInterest + activity.repayLumpSum + activity.repayInterestOnly <= 1) {
                    activity.showNoTransferTypeWarning();
                }
                activity.setOptionSelected(activity.repayOptionOne, true);
            }
            // updateRepayText runs after every click, whichever branch was taken.
            activity.updateRepayText();
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }
}
