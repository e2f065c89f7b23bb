/*
 * Closes the repayment popup on tap, first setting the arrow icon by the popup's state:
 * expand-more if it was showing, expand-less if not. The popup is dismissed in both cases.
 */
package com.bellerix.yplan.activity.automaitc;

import android.view.View;

import com.bellerix.yplan.R;

class ExpandToggleClickListener implements View.OnClickListener {
  final AutomaticInvestmentActivity activity;

    ExpandToggleClickListener(AutomaticInvestmentActivity automaticInvestmentActivity) {
       activity = automaticInvestmentActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.repaymentPopup.isShowing()) {
            activity.upDownArrow.setBackground(activity.getResources().getDrawable(R.drawable.ic_expand_more_black_24dp));
        } else {
            activity.upDownArrow.setBackground(activity.getResources().getDrawable(R.drawable.ic_expand_less_black_24dp));
        }

        activity.repaymentPopup.dismiss();
    }
}
