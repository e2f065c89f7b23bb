// Replacement written for this project: AndroidPicker (cn.qqtheme.framework) is not served. A
// year-and-month picker (the mode the app uses): a year wheel and a month wheel within a range,
// the months limited at the range's first and last year. On submit the listener gets the year
// and the month as text, the month two digits ("03").
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import cn.qqtheme.framework.widget.WheelView;

public class DatePicker extends WheelPicker {
    public static final int YEAR_MONTH_DAY = 0;
    public static final int YEAR_MONTH = 1;
    public static final int MONTH_DAY = 2;

    private int startYear = 2010;
    private int startMonth = 1;
    private int endYear = 2030;
    private int endMonth = 12;
    private int selectedYear;
    private int selectedMonth;
    private OnDatePickListener onDatePickListener;

    public DatePicker(Activity activity, int mode) {
        super(activity);
        // This stub accepts only YEAR_MONTH and throws for the other mode constants, while the
        // library's DatePicker also builds year-month-day and month-day pickers from them.
        if (mode != YEAR_MONTH) {
            throw new IllegalArgumentException("Only the YEAR_MONTH mode is available");
        }
        Calendar now = Calendar.getInstance();
        selectedYear = now.get(Calendar.YEAR);
        selectedMonth = now.get(Calendar.MONTH) + 1;
    }

    public void setRangeStart(int year, int month) {
        startYear = year;
        startMonth = month;
    }

    public void setRangeEnd(int year, int month) {
        endYear = year;
        endMonth = month;
    }

    /** The day is not shown in this mode. */
    public void setRangeStart(int year, int month, int day) {
        setRangeStart(year, month);
    }

    /** The day is not shown in this mode. */
    public void setRangeEnd(int year, int month, int day) {
        setRangeEnd(year, month);
    }

    public void setSelectedItem(int year, int month) {
        selectedYear = year;
        selectedMonth = month;
    }

    /** The year on the wheel (FundRecordActivity reads it from its own footer button). */
    public String getSelectedYear() {
        return String.valueOf(selectedYear);
    }

    /** The month on the wheel, two digits. */
    public String getSelectedMonth() {
        return twoDigits(selectedMonth);
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.onDatePickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        clampSelection();
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(dp(contentLeftRight), dp(contentTopBottom), dp(contentLeftRight), dp(contentTopBottom));

        final List<String> years = new ArrayList<>();
        for (int y = startYear; y <= endYear; y++) {
            years.add(String.valueOf(y));
        }
        final WheelView yearView = createWheelView();
        yearView.setItems(years, selectedYear - startYear);
        applyLoop(yearView);
        layout.addView(yearView, new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f));
        layout.addView(createLabelView("年"));

        final WheelView monthView = createWheelView();
        fillMonths(monthView);
        layout.addView(monthView, new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f));
        layout.addView(createLabelView("月"));

        yearView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                selectedYear = startYear + index;
                clampSelection();
                fillMonths(monthView);
            }
        });
        monthView.setOnItemSelectListener(new WheelView.OnItemSelectListener() {
            @Override
            public void onSelected(int index) {
                selectedMonth = firstMonth(selectedYear) + index;
            }
        });
        return layout;
    }

    private void fillMonths(WheelView monthView) {
        List<String> months = new ArrayList<>();
        for (int m = firstMonth(selectedYear); m <= lastMonth(selectedYear); m++) {
            months.add(twoDigits(m));
        }
        monthView.setItems(months, selectedMonth - firstMonth(selectedYear));
        applyLoop(monthView);
    }

    private int firstMonth(int year) {
        return year == startYear ? startMonth : 1;
    }

    private int lastMonth(int year) {
        return year == endYear ? endMonth : 12;
    }

    private void clampSelection() {
        selectedYear = Math.max(startYear, Math.min(selectedYear, endYear));
        selectedMonth = Math.max(firstMonth(selectedYear), Math.min(selectedMonth, lastMonth(selectedYear)));
    }

    @Override
    protected void onSubmit() {
        // Only a year-month listener is ever called here; the library's DatePicker also has
        // year-month-day and month-day listeners for its other modes, which this stub does not
        // declare.
        if (onDatePickListener instanceof OnYearMonthPickListener) {
            ((OnYearMonthPickListener) onDatePickListener).onDatePicked(String.valueOf(selectedYear), twoDigits(selectedMonth));
        }
    }

    private static String twoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    public interface OnDatePickListener {
    }

    public interface OnYearMonthPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month);
    }
}
