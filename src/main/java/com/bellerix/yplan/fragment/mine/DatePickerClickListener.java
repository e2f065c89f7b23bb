/*
 * Opens a year-month picker for NewExpirydetailsFragment when a view is clicked. The picker is
 * bounded by the fragment's start date and a fixed end, preselected from the loaded info, and
 * sends its result to DatePickListener.
 */
package com.bellerix.yplan.fragment.mine;

import android.view.View;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.Calendar;

import cn.qqtheme.framework.picker.DatePicker;

class DatePickerClickListener implements View.OnClickListener
{
    final NewExpirydetailsFragment fragment;

    DatePickerClickListener(NewExpirydetailsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view)
    {
        try
        {
            // loading is set before the picker is built, so it stays true if building the picker
            // throws.
            fragment.loading = true;
            // mode 1: year and month only
            DatePicker datePicker = new DatePicker(fragment.getActivity(), 1);
            fragment.utils.setPickerUI(fragment.context, datePicker, new DatePickListener(this));

            // The start day comes from the fragment's calendar, while the year and month come from
            // its own fields.
            datePicker.setRangeStart(fragment.year, fragment.month, fragment.calendar.get(Calendar.DAY_OF_MONTH));
            datePicker.setRangeEnd(2030, 12, 30);
            // A non-numeric year or month lands in the NumberFormatException branch, and a null
            // info lands in the general branch; both are reported to Bugly's CrashReport and no
            // picker is shown.
            datePicker.setSelectedItem(Integer.valueOf(fragment.info.getYear()), Integer.valueOf(fragment.info.getMonth()));
            datePicker.show();
        }
        catch (NumberFormatException e)
        {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        catch (Exception e)
        {
            CrashReport.postCatchedException(e);
        }
    }
}
