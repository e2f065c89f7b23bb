/*
 * When the description view is clicked, asks CumulativeincomeActivity to request its tip info,
 * which opens the cumulative-income explanation.
 */
package com.bellerix.yplan.activity.mine;

import android.view.View;

/** 累计收益详情说明入口。 */
class IncomeDescClickListener implements View.OnClickListener {
    final CumulativeincomeActivity activity;

    IncomeDescClickListener(CumulativeincomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestTipInfo();
    }
}
