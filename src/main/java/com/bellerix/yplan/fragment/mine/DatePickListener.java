package com.bellerix.yplan.fragment.mine;

import cn.qqtheme.framework.picker.DatePicker;

class DatePickListener implements DatePicker.OnYearMonthPickListener
{
    final DatePickerClickListener fragment;

    DatePickListener(DatePickerClickListener fragment)
    {
        this.fragment = fragment;
    }

    /**
     * 选择日期回调
     *
     * @param year  年
     * @param month 月
     */
    @Override
    public void onDatePicked(String year, String month)
    {
        fragment.fragment.selectedYear = year;
        // The picked month is stored lowered by one, e.g. "3" becomes "2". Non-numeric text throws
        // NumberFormatException.
        fragment.fragment.selectedMonth = String.valueOf((Integer.valueOf(month) - 1));
        fragment.fragment.yearMonth = new StringBuffer().append(fragment.fragment.selectedYear).append("年").append(fragment.fragment.selectedMonth).append("月").toString();
        // A new month is chosen, so the list restarts at page 1.
        fragment.fragment.pageNum = 1;
        fragment.fragment.requestData();
    }
}
