/*
 * Restores upDownInvestArrow to the expand-more icon when the investment popup closes.
 */
package com.bellerix.yplan.activity.automaitc;

import android.widget.PopupWindow;

import com.bellerix.yplan.R;

/**
 * @desc the dismiss listener to monitor the popup
 */

class AutomaticInvestmentPopupDismissListener implements PopupWindow.OnDismissListener {

    final AutomaticInvestmentActivity activity;

    AutomaticInvestmentPopupDismissListener(AutomaticInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // AutomaticInvestmentPopupToggleListener also sets this arrow, just before it dismisses
        // the popup.
        activity.upDownInvestArrow.setBackground(activity.getResources().getDrawable(
                R.drawable.ic_expand_more_black_24dp));
    }
}
