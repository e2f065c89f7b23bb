/*
 * When the attached popup closes, restores the expand-more arrow background and records the
 * dismissal time, in milliseconds, in the activity's lastRepaymentClickTime.
 */
package com.bellerix.yplan.activity.automaitc;

import android.widget.PopupWindow;

import com.bellerix.yplan.R;

class BidPopupDismissListener implements PopupWindow.OnDismissListener {

    private final AutomaticBidAvtivity bidActivity;

    BidPopupDismissListener(AutomaticBidAvtivity activity) {
        this.bidActivity = activity;
    }

    @Override
    public void onDismiss() {
        bidActivity.upDownArrow.setBackground(bidActivity.getResources().getDrawable(R.drawable.ic_expand_more));
        bidActivity.lastRepaymentClickTime = System.currentTimeMillis();
    }
}
