/*
 * Applies a picked year and month to NCalendarFragment by updating the calendar view and both
 * labels and resetting paging, then loads that month's details.
 */
package com.bellerix.yplan.fragment.mine;

import com.bellerix.yplan.R;

class CalendarPickerListener implements cn.qqtheme.framework.picker.DatePicker.OnYearMonthPickListener{
    final NCalendarFragment fragment;

    CalendarPickerListener(NCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDatePicked(String year, String month) {
        fragment.year = year;
        fragment.month = month + "";
        fragment.calendarView.setYear(Integer.valueOf(year));
        fragment.calendarView.setMonth(Integer.valueOf(month));
        fragment.timeText.setText(year + "." + month);
        fragment.itemTimeText.setText(year + "年" + month + "月");
        fragment.pageNumber = 0; //每次切换年月视图索引index都置0
        fragment.adapter.setEmptyView(R.layout.empty_calendar); //重置空视图
        //当切换时月选定时，设置查询的月份
        fragment.requestMonth = ((Integer.valueOf(month) - 1) + "");
        fragment.requestMonthDetails(false);
    }
}
