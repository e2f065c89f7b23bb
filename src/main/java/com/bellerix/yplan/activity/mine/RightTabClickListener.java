/*
 * Switches to the income tab only while refreshLayout is in RefreshState.None, so clicks are
 * ignored while a refresh or load is in progress.
 */
package com.bellerix.yplan.activity.mine;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/** 收入 Tab 点击。 */
class RightTabClickListener implements View.OnClickListener {
    final CumulativeincomeActivity activity;

    RightTabClickListener(CumulativeincomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.refreshLayout.getState() == RefreshState.None) {
            activity.selectIncomeTab();
        }
    }
}
