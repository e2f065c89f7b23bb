package com.bellerix.yplan.widget;

/**
 * How MyCalendarView draws one day cell: background and text colour, the text, whether the cell
 * carries the today marker and whether a repayment falls on that day.
 */
public class CalendarDayStyle {
    private int backgroundColor;
    private int textColor;
    private String text;
    private boolean today;
    private boolean marked;

    public CalendarDayStyle(int backgroundColor, int textColor, String text, boolean today, boolean marked) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.text = text;
        this.today = today;
        this.marked = marked;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public String getText() {
        return text;
    }

    public boolean isToday() {
        return today;
    }

    public boolean isMarked() {
        return marked;
    }
}
