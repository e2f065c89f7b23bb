/*
 * Turns a year and month into week rows of day cells, sizes itself to those rows and paints each
 * day in the style the provider returns. Year and month changes show after refresh re-measures and
 * redraws. A tap is mapped back to a date by inverting the drawing index, and selectDay reports it
 * before storing it.
 */
package com.bellerix.yplan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;

/**
 * Month calendar of the repayment calendar: seven columns from Sunday, one row per week of the
 * shown year and month (month counts 1 to 12). Each day cell is styled by the DayStyleProvider;
 * tapping a day of the month reports it to the OnDaySelectedListener.
 */
public class MyCalendarView extends View {

    public interface OnDaySelectedListener {
        void onDaySelected(int date);
    }

    public interface DayStyleProvider {
        CalendarDayStyle getDayStyle(int year, int month, int date, int type);
    }

    private int year;
    private int month;
    private int selectedDay = -1;
    private OnDaySelectedListener cellClickListener;
    private DayStyleProvider drawCellListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public MyCalendarView(Context context) {
        this(context, null);
    }

    public MyCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so one is added here and subtracted again wherever a Calendar
        // is built.
        month = calendar.get(Calendar.MONTH) + 1;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * density);
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setOnCellClickListener(OnDaySelectedListener listener) {
        this.cellClickListener = listener;
    }

    public void setOnDrawCellListener(DayStyleProvider provider) {
        this.drawCellListener = provider;
    }

    /** Forgets the day last tapped and redraws. */
    public void clearSelection() {
        selectedDay = -1;
        invalidate();
    }

    /** Redraws the month after the year or month changed. */
    public void refresh() {
        selectedDay = -1;
        // requestLayout is needed because the row count, and so the height, can change between
        // months.
        requestLayout();
        invalidate();
    }

    public int getSelectedDay() {
        return selectedDay;
    }

    private int firstColumn() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so a month starting on Wednesday (4)
        // begins in column 3.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private int rows() {
        // Ceiling of cells used over seven: a 31-day month starting in column 3 needs (3 + 31 + 6)
        // / 7 = 5 rows, and a 28-day month starting in column 0 needs 4.
        return (firstColumn() + daysInMonth() + 6) / 7;
    }

    private float cellHeight() {
        return 44 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec is not consulted; the height is always rows times the 44 dp cell height.
        setMeasuredDimension(width, (int) (rows() * cellHeight()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        float cellHeight = cellHeight();
        int first = firstColumn();
        int days = daysInMonth();
        for (int date = 1; date <= days; date++) {
            int index = first + date - 1;
            float left = (index % 7) * cellWidth;
            // index / 7 is the row and index % 7 the column, so date 1 lands in column first of
            // row 0.
            float top = (index / 7) * cellHeight;
            // Without a provider each day gets a white circle and black number with no ring or
            // mark; type is always 0 here.
            CalendarDayStyle style = drawCellListener != null ? drawCellListener.getDayStyle(year, month, date, 0)
                    : new CalendarDayStyle(Color.WHITE, Color.BLACK, String.valueOf(date), false, false);
            float cx = left + cellWidth / 2;
            float cy = top + cellHeight / 2;
            float radius = Math.min(cellWidth, cellHeight) / 2 - 2 * density;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(style.getBackgroundColor());
            canvas.drawCircle(cx, cy, radius, paint);
            if (style.isToday()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.parseColor("#ff7700"));
                canvas.drawCircle(cx, cy, radius, paint);
                paint.setStyle(Paint.Style.FILL);
            }
            paint.setColor(style.getTextColor());
            canvas.drawText(style.getText(), cx, cy + paint.getTextSize() / 3, paint);
            if (style.isMarked()) {
                paint.setColor(Color.parseColor("#ff7700"));
                canvas.drawCircle(cx, top + cellHeight - 6 * density, 2 * density, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int column = (int) (event.getX() / (getWidth() / 7f));
            int row = (int) (event.getY() / cellHeight());
            // Inverts the drawing index: with the first day in column 3, row 1 column 0 gives 7 +
            // 0 - 3 + 1 = 5.
            int date = row * 7 + column - firstColumn() + 1;
            // Blank cells before day 1 or after the last day give dates out of range, and x past
            // the last column gives column 7; both are ignored.
            if (column >= 0 && column < 7 && date >= 1 && date <= daysInMonth()) {
                selectDay(date);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    /** Selects a day of the shown month as a tap on its cell does. */
    public void selectDay(int date) {
        // The listener runs before selectedDay is updated, so getSelectedDay inside the callback
        // still returns the previous day.
        if (cellClickListener != null) {
            cellClickListener.onDaySelected(date);
        }
        selectedDay = date;
        invalidate();
    }
}
