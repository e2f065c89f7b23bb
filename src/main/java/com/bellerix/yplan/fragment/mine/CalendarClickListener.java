/*
 * Opens the fragment's year-month picker whenever the bound view is clicked.
 */
package com.bellerix.yplan.fragment.mine;

import android.view.View;

class CalendarClickListener implements View.OnClickListener {
    final NCalendarFragment fragment;

    CalendarClickListener(NCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.datePicker.show();
    }
}
