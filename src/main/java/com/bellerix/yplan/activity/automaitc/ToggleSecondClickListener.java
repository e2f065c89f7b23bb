/*
 * Toggles the second repayment option under the same rule as the first, keeping at least one
 * option selected. When bidInfo's isShow is not "0", which includes null or empty, only options
 * two and three are counted. In that case option one cannot count as the remaining choice.
 */
package com.bellerix.yplan.activity.automaitc;

import android.text.TextUtils;
import android.view.View;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * 收益对应方式点击监听二
 */
class ToggleSecondClickListener implements View.OnClickListener {

    final AutomaticInvestmentActivity activity;

    ToggleSecondClickListener(AutomaticInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // If bidInfo is null, this line throws, and the catch below reports the error, so the
            // click changes nothing.
            if (!TextUtils.isEmpty(activity.bidInfo.getIsShow()) && activity.bidInfo.getIsShow().equals("0")) {
                if ((activity.repayLumpSum == 1) && (activity.repayPrincipalInterest + activity.repayLumpSum + activity.repayInterestOnly > 1)) {
                    activity.setOptionSelected(activity.repayOptionTwo, false);
                    activity.repayLumpSum = 0;
                } else {
                    activity.repayLumpSum = 1;
                    if (activity.repayPrincipalInterest + activity.repayLumpSum + activity.repayInterestOnly <= 1) {
                        activity.showNoTransferTypeWarning();
                    }
                    activity.setOptionSelected(activity.repayOptionTwo, true);
                }
            } else {
                // For example, with isShow "1" and flags 1,1,0, the sum here is 1+0=1. Option two
                // therefore stays selected and the warning is shown, even though option one is
                // also selected.
                if ((activity.repayLumpSum == 1) && (activity.repayLumpSum + activity.repayInterestOnly > 1)) {
                    activity.setOptionSelected(activity.repayOptionTwo, false);
                    activity.repayLumpSum = 0;
                } else {
                    activity.repayLumpSum = 1;
                    if (activity.repayLumpSum + activity.repayInterestOnly <= 1) {
                        activity.showNoTransferTypeWarning();
                    }
                    activity.setOptionSelected(activity.repayOptionTwo, true);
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
