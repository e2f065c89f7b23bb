/*
 * Builds the look of each calendar cell for NCalendarFragment. It marks today, marks days listed
 * in the month data, and paints the day held in pendingDay with the highlight colours.
 */
package com.bellerix.yplan.fragment.mine;

import android.graphics.Color;
import android.text.TextUtils;

import com.bellerix.yplan.widget.CalendarDayStyle;
import com.bellerix.yplan.widget.MyCalendarView;

class CalendarDayStyleProvider implements MyCalendarView.DayStyleProvider
{
    final NCalendarFragment fragment;

    CalendarDayStyleProvider(NCalendarFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public CalendarDayStyle getDayStyle(int year, int month, int date, int type)
    {
        // Today is matched against the calendar's shown year and month, not against the year and
        // month passed in.
        boolean contains = fragment.currentMonth == fragment.calendarView.getMonth() && fragment.currentYear == fragment.calendarView.getYear() && fragment.currentDay == date;
        boolean expried = false;

        if (fragment.monthInfo != null)
        {
            for (int i = 0; i < fragment.monthInfo.getList().size(); i++)
            {
                // Writes the padded day into the shared fragment.dayText field, so after drawing,
                // dayText holds the last day styled whenever the month list is non-empty.
                if (String.valueOf(date).length() == 1)
                {
                    fragment.dayText = "0" + date;
                }
                else
                {
                    fragment.dayText = date + "";
                }

                // Any entry whose getDian() equals the padded day sets expried, and repeated
                // matches leave it true.
                if (TextUtils.equals(fragment.dayText, fragment.monthInfo.getList().get(i).getDian()))
                {
                    expried = true;
                }
            }
        }

        int bgColor;
        int textColor;

        if (year == fragment.calendarView.getYear() &&
                month == fragment.calendarView.getMonth() && date == fragment.pendingDay)
        {
            bgColor = Color.parseColor("#ff7700");
            textColor = Color.WHITE;
            // The selected cell drops the today marker, so only the highlight shows there.
            contains = false;
        }
        else
        {
            bgColor = Color.WHITE;
            textColor = Color.BLACK;
        }

        return new CalendarDayStyle(bgColor, textColor, date + "", contains, expried);
    }
}
