/*
 * Click handler that clears the fund record date filter. It sets month to "99", dismisses the
 * picker and restores the date title text, grey color and down arrow. It then reloads with the
 * current type and the cleared month.
 */
package com.bellerix.yplan.activity.mine;

import android.graphics.Color;
import android.view.View;

import com.bellerix.yplan.R;

class FundRecordDateResetClickListener implements View.OnClickListener {
    final FundRecordActivity activity;

    FundRecordDateResetClickListener(FundRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.month = "99";
        activity.picker.dismiss();
        activity.dateTitle.setText("交易日期");
        activity.dateTitle.setTextColor(Color.parseColor("#666666"));
        activity.dateArrow.setBackgroundResource(R.mipmap.fund_down);
        // The page goes back to 1 before reloadWithFilter, so the query starts from the first page.
        activity.page = 1;
        activity.reloadWithFilter(activity.type, activity.month);
    }
}
