/*
 * Applies a trade-type choice from the filter popup: stores the type code, updates the title,
 * reapplies the filter with the current month and closes the popup.
 */
package com.bellerix.yplan.activity.scatterd;

import com.bellerix.yplan.widget.dialog.FundRecordFilterPopup;

class TradeTypeSelectListener implements FundRecordFilterPopup.FilterSelectListener {
    final ScatteredRecordActivity activity;
    TradeTypeSelectListener(ScatteredRecordActivity activity) { this.activity = activity; }
    @Override public void onFilterSelected(int typeCode, String typeName) {
        activity.type = typeCode;
        // Code 99 shows the generic 交易类型 title instead of the chosen name.
        if (typeCode == 99) { activity.typeTitle.setText("交易类型"); } else { activity.typeTitle.setText(typeName); }
        activity.applyFilter(activity.type, activity.month);
        activity.typePopup.dismiss();
    }
}
