/*
 * Reacts to a day tap on NCalendarFragment's calendar. It records the tapped day, rewrites the
 * month and day labels and converts the date to a timestamp. It then either requests that day's
 * details or blanks the detail panel, depending on whether the zero-padded day appears in the
 * month list. It works only through the fragment's fields, including dayText, which
 * CalendarDayStyleProvider also writes.
 */
package com.bellerix.yplan.fragment.mine;

import android.text.TextUtils;
import android.view.View;

import com.bellerix.yplan.R;
import com.bellerix.yplan.model.ExpriydetailsInfo;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.widget.MyCalendarView;

import java.text.ParseException;
import java.util.ArrayList;

class CalendarDateSelectListener implements MyCalendarView.OnDaySelectedListener
{
    final NCalendarFragment fragment;

    CalendarDateSelectListener(NCalendarFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onDaySelected(int date)
    {
        // pendingDay is read by CalendarDayStyleProvider to highlight the tapped cell on the next
        // draw.
        fragment.pendingDay = date;

        // Pads single-digit months, e.g. year 2024 with month 3 gives "2024.03", while month 11
        // gives "2024.11".
        if (String.valueOf(fragment.calendarView.getMonth()).length() == 1)
        {
            fragment.timeText.setText(fragment.calendarView.getYear() + ".0" + fragment.calendarView.getMonth());
        }
        else
        {
            fragment.timeText.setText(fragment.calendarView.getYear() + "." + fragment.calendarView.getMonth());
        }

        fragment.adapter.setEmptyView(R.layout.empty_calendar2);
        fragment.calendarView.clearSelection();

        try
        {
            // No padding here: day 5 of month 3 gives "2024-3-5" for Datetostamp, and on a
            // ParseException theDay keeps its previous value.
            String newTime = fragment.calendarView.getYear() + "-" + fragment.calendarView.getMonth() + "-" + date;
            fragment.theDay = Utils.Datetostamp(newTime);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }

        // The day is padded, e.g. 5 becomes "05", because it is compared with each entry's
        // getDian() text below.
        if (String.valueOf(date).length() == 1)
        {
            fragment.dayText = "0" + date;
        }
        else
        {
            fragment.dayText = date + "";
        }

        fragment.itemTimeText.setText(fragment.calendarView.getYear() + "年" + fragment.calendarView.getMonth() + "月" + fragment.dayText + "日");

        if (fragment.monthInfo != null)
        {
            // Each entry is checked in turn. A match turns off load-more, resets pageNumber to 0
            // and requests the day's details with true. A non-match empties the adapter, zeroes
            // the totals and hides lineView. With a null monthInfo nothing further happens.
            for (int i = 0; i < fragment.monthInfo.getList().size(); i++)
            {
                if (TextUtils.equals(fragment.monthInfo.getList().get(i).getDian(), fragment.dayText))
                {
                    fragment.adapter.setEnableLoadMore(false);
                    fragment.pageNumber = 0;
                    fragment.requestDayDetails(true);
                }
                else
                {
                    fragment.adapter.setNewData(new ArrayList<>());
                    fragment.incomeText.setText("0");
                    fragment.allFundText.setText("0.00");
                    fragment.cumulativeIncomeText.setText("0.00");
                    fragment.buyFundText.setText("0.00");

                    fragment.lineView.setVisibility(View.GONE);
                }
            }

        }
    }
}
