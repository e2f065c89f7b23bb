/*
 * Applies a month-bill response to MonthbillActivity. It parses the message part into monthBill,
 * bounds the year-month picker with the bill's begin and end values, preselects the bill's own
 * year and month, and then shows either the bill scroll view or the empty layout. Failure, a null
 * parse result and a count of "0" all lead to the same empty layout.
 */
package com.bellerix.yplan.activity.mine;

import android.text.TextUtils;
import android.view.View;

import com.bellerix.yplan.model.MonthBill;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

/**
 * 月账单请求回调。
 */
class BillCallback implements HttpUtilsForYPlan.HttpJavaCallBack {

    final MonthbillActivity activity;

    BillCallback(MonthbillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleFailure(String message) {
        activity.scrollView.setVisibility(View.GONE);
        activity.noBillLayout.setVisibility(View.VISIBLE);
        new Utils().Toast(message,activity.context);
    }

    @Override
    public void onHandleSuccess(String result) {
        activity.monthBill = activity.gson.fromJson(new GsonUtils().getMsg(result), MonthBill.class);
        if (activity.monthBill != null) {
            // The picker range and selection are only touched when both begin and end are
            // non-empty; otherwise the picker keeps its previous range.
            if (!TextUtils.isEmpty(activity.monthBill.getBegin())&&!TextUtils.isEmpty(activity.monthBill.getEnd())) {
                int startYear = Integer.valueOf(activity.monthBill.getBegin().substring(0, 4));
                // The first four characters are read as the year and everything after them as the
                // month, so a six-digit value splits into four and two digits, and Integer.valueOf
                // drops a leading zero in the month.
                int startMonth = Integer.valueOf(activity.monthBill.getBegin().substring(4, activity.monthBill.getBegin().length()));
                activity.picker.setRangeStart(startYear, startMonth);

                int endYear = Integer.valueOf(activity.monthBill.getEnd().substring(0, 4));
                int endMonth = Integer.valueOf(activity.monthBill.getEnd().substring(4, activity.monthBill.getEnd().length()));
                activity.picker.setRangeEnd(endYear, endMonth);

                int year = Integer.valueOf(activity.monthBill.getYear());
                int month = Integer.valueOf(activity.monthBill.getMonth());
                activity.picker.setSelectedItem(year, month);
            }
        }

        if (activity.monthBill == null) {
            activity.scrollView.setVisibility(View.GONE);
            activity.noBillLayout.setVisibility(View.VISIBLE);
            return;
        }
        activity.timeText.setText(activity.monthBill.getYear()+"."+activity.monthBill.getMonth());
        // The count is compared as the string "0"; any other value, including null, takes the
        // branch that shows the bill and calls updateBillView.
        if (TextUtils.equals("0",activity.monthBill.getCount())) {
            activity.scrollView.setVisibility(View.GONE);
            activity.noBillLayout.setVisibility(View.VISIBLE);
        } else {
            activity.scrollView.setVisibility(View.VISIBLE);
            activity.noBillLayout.setVisibility(View.GONE);
            activity.updateBillView();
        }

    }
}
