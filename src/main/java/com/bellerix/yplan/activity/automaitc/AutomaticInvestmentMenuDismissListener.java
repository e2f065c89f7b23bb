/*
 * Restores upDownArrow to the expand-more icon when the menu popup closes.
 */
package com.bellerix.yplan.activity.automaitc;

import android.widget.PopupWindow;

import com.bellerix.yplan.R;

/**
 * @desc the dismiss listener to monitor the menu popup
 */

class AutomaticInvestmentMenuDismissListener implements PopupWindow.OnDismissListener {

    final AutomaticInvestmentActivity activity;

    AutomaticInvestmentMenuDismissListener(AutomaticInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // This is the menu arrow upDownArrow, not upDownInvestArrow, which the investment popup's
        // listeners switch.
        activity.upDownArrow.setBackground(activity.getResources().getDrawable(
                R.drawable.ic_expand_more_black_24dp));
    }
}
