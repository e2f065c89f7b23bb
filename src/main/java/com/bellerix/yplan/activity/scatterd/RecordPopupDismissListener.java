/*
 * Runs when the records popup closes. It stores the closing time in lastDateClickTime. When month
 * is 99, it also greys the date title and sets the triangle image back to fund_down; a selected
 * month keeps its current colour and icon.
 */
package com.bellerix.yplan.activity.scatterd;

import android.graphics.Color;
import android.widget.PopupWindow;

import com.bellerix.yplan.R;

class RecordPopupDismissListener implements PopupWindow.OnDismissListener {
    final ScatteredRecordActivity activity;

    RecordPopupDismissListener(ScatteredRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.lastDateClickTime = System.currentTimeMillis();
        if (activity.month == 99) {
            activity.dateTitle.setTextColor(Color.parseColor("#666666"));
            activity.dateTriangleImage.setBackgroundResource(R.mipmap.fund_down);
        }
    }
}
