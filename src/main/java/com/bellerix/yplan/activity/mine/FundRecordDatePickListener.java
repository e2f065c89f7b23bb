/*
 * Handles a click on the month-filter picker for the fund-record page. It highlights the date
 * title and arrow in orange, writes the selected year and month, joined by a hyphen, into both the
 * title and activity.month, closes the picker and reloads the list with the current type and that
 * month.
 */
package com.bellerix.yplan.activity.mine;

import android.graphics.Color;
import android.view.View;

import com.bellerix.yplan.R;

/**
 * 资金记录时间选择回调方法
 * <p>
 * 资金记录页的月份筛选
 */

class FundRecordDatePickListener   implements View.OnClickListener {


    final FundRecordActivity activity;

    FundRecordDatePickListener(FundRecordActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dateTitle.setTextColor(Color.parseColor("#ff7700"));
        activity.dateArrow.setBackgroundResource(R.mipmap.fund_down_orange);
        // Integer.valueOf throws NumberFormatException if the picker returns a non-numeric year or
        // month.
        activity. picker.setSelectedItem(Integer.valueOf(activity.picker.getSelectedYear()), Integer.valueOf(activity.picker.getSelectedMonth()));
        activity. dateTitle.setText(activity.picker.getSelectedYear() + "-" + activity.picker.getSelectedMonth());
        activity. month = activity.picker.getSelectedYear() + "-" + activity.picker.getSelectedMonth();
        activity.picker.dismiss();
        activity.reloadWithFilter(activity.type, activity.month);

    }
}
