/*
 * Takes a year and month from the picker, stores them on NewExpirydetailsFragment, builds its
 * year-month label and reloads the list from page 1.
 */
package com.bellerix.yplan.fragment.mine;

import cn.qqtheme.framework.picker.DatePicker;

class DatePickListener implements DatePicker.OnYearMonthPickListener
{
    final DatePickerClickListener clickListener;

    DatePickListener(DatePickerClickListener clickListener)
    {
        this.clickListener = clickListener;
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
        clickListener.fragment.selectedYear = year;
        // Stores one less than the picked month, e.g. "5" becomes "4", so with year "2024" the
        // label reads "2024年4月"; a non-numeric month throws NumberFormatException from
        // Integer.valueOf.
        clickListener.fragment.selectedMonth = String.valueOf((Integer.valueOf(month) - 1));
        clickListener.fragment.yearMonth = new StringBuffer().append(clickListener.fragment.selectedYear).append("年").append(clickListener.fragment.selectedMonth).append("月").toString();
        // Resets to the first page, because the new month's list starts over.
        clickListener.fragment.pageNum = 1;
        clickListener.fragment.requestData();
    }
}
