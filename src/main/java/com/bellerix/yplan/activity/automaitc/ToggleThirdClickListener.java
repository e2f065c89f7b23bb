/*
 * Toggles the third repayment option under the same rule as the other two. A selected option is
 * cleared only when another counted option is also selected. When isShow is not "0", only options
 * two and three are counted, so a selected option one does not allow option three to be cleared.
 */
package com.bellerix.yplan.activity.automaitc;

import android.view.View;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * 收益对应方式点击监听三
 */
class ToggleThirdClickListener implements View.OnClickListener {

    final AutomaticInvestmentActivity activity;

    ToggleThirdClickListener(AutomaticInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Only null is checked here, so an empty isShow falls through to the two-option
            // branch, because "" does not equal "0".
            if ((activity.bidInfo.getIsShow() != null) && activity.bidInfo.getIsShow().equals("0")) {
                // For example, with isShow "0" and flags 0,0,1, the sum is 1. The click keeps
                // option three selected and shows the warning; with flags 1,0,1 the same click
                // clears it.
                if ((activity.repayInterestOnly == 1) && (activity.repayPrincipalInterest + activity.repayLumpSum + activity.repayInterestOnly > 1)) {
                    activity.setOptionSelected(activity.repayOptionThree, false);
                    activity.repayInterestOnly = 0;
                } else {
                    activity.repayInterestOnly = 1;
                    if (activity.repayPrincipalInterest + activity.repayLumpSum + activity.repayInterestOnly <= 1) {
                        activity.showNoTransferTypeWarning();
                    }
                    activity.setOptionSelected(activity.repayOptionThree, true);
                }
            } else {
                if ((activity.repayInterestOnly == 1) && (activity.repayLumpSum + activity.repayInterestOnly > 1)) {
                    activity.setOptionSelected(activity.repayOptionThree, false);
                    activity.repayInterestOnly = 0;
                } else {
                    activity.repayInterestOnly = 1;
                    if (activity.repayLumpSum + activity.repayInterestOnly <= 1) {
                        activity.showNoTransferTypeWarning();
                    }
                    activity.setOptionSelected(activity.repayOptionThree, true);
                }
            }
            // updateRepayText runs after every click, whichever branch was taken.
            activity.updateRepayText();
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }
}
