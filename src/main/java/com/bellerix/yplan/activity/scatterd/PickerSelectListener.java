/*
 * Applies a choice from the date picker popup of ScatteredRecordActivity. It stores the id as the
 * month filter, updates the date title, reruns the filter with the current type and then closes
 * the popup.
 */
package com.bellerix.yplan.activity.scatterd;

import com.bellerix.yplan.widget.dialog.FundRecordPopup;

class PickerSelectListener implements FundRecordPopup.OnBeautySelectedListener {
    final ScatteredRecordActivity activity;

    PickerSelectListener(ScatteredRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int id, String value) {
        // Month is stored before the popup is dismissed, so code that runs on dismissal sees the
        // new value.
        activity.month = id;
        // 99 puts the placeholder title back instead of the selected text
        if (id == 99) {
            activity.dateTitle.setText("\u4EA4\u6613\u65E5\u671F");
        } else {
            activity.dateTitle.setText(value);
        }
        activity.applyFilter(activity.type, activity.month);
        activity.datePopup.dismiss();
    }
}
