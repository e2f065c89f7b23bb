/*
 * Stores the picked year and month as one string with no separator, then requests that month's
 * bill, which BillCallback handles.
 */
package com.bellerix.yplan.activity.mine;

/**
 * 月份选择器回调。
 */
class PickerCallback implements cn.qqtheme.framework.picker.DatePicker.OnYearMonthPickListener {
    final MonthbillActivity activity;

    PickerCallback(MonthbillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDatePicked(String year, String month) {
        activity.month = year + month;
        activity.requestBillData();
    }
}
