/*
 * Switches CumulativeincomeActivity to the expenditure tab on click, with no check of the refresh
 * state, unlike RightTabClickListener.
 */
package com.bellerix.yplan.activity.mine;

import android.view.View;

/** 支出 Tab 点击。 */
class LeftTabClickListener implements View.OnClickListener {
    final CumulativeincomeActivity activity;

    LeftTabClickListener(CumulativeincomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectExpendTab();
    }
}
