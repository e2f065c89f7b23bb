/*
 * Sets the investment arrow icon from whether the popup is showing at click time, then dismisses
 * the popup in both cases.
 */
package com.bellerix.yplan.activity.automaitc;

import android.content.res.Resources;
import android.view.View;

import com.tencent.bugly.crashreport.CrashReport;
import com.bellerix.yplan.R;

/**
 * @desc the click listener to switch the arrow and dismiss the popup
 */

class AutomaticInvestmentPopupToggleListener implements View.OnClickListener {

    final AutomaticInvestmentActivity activity;

    AutomaticInvestmentPopupToggleListener(AutomaticInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Showing gives expand-more and hidden gives expand-less. Visibility is read before
            // the dismiss below, so it reflects the state at the moment of the click.
            if (activity.investmentPopup.isShowing()) {
                activity.upDownInvestArrow.setBackground(
                        activity.getResources().getDrawable(R.drawable.ic_expand_more_black_24dp));
            } else {
                activity.upDownInvestArrow.setBackground(
                        activity.getResources().getDrawable(R.drawable.ic_expand_less_black_24dp));
            }
            // This is called in both branches, so a click on this listener never opens the popup.
            activity.investmentPopup.dismiss();
        } catch (Resources.NotFoundException e) {
            // Only a missing drawable resource is caught. It is logged and reported to Bugly, and
            // because setBackground threw first, the dismiss is skipped.
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }
}
