/*
 * When the type popup closes, records the time and, if type is 99 (the code that
 * TradeTypeSelectListener labels with the default title), turns the title gray and shows the
 * down-arrow icon.
 */
package com.bellerix.yplan.activity.scatterd;

import android.graphics.Color;
import android.widget.PopupWindow;

import com.bellerix.yplan.R;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final ScatteredRecordActivity activity;
    PopupDismissListener(ScatteredRecordActivity activity) { this.activity = activity; }
    @Override public void onDismiss() {
        activity.lastTypeClickTime = System.currentTimeMillis();
        if (activity.type == 99) { activity.typeTitle.setTextColor(Color.parseColor("#666666"));
            activity.typeTriangleImage.setBackgroundResource(R.mipmap.fund_down); }
    }
}
