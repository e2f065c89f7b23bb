/*
 * Sends income mode "1" when the switch turns on and "0" when it turns off.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.widget.CompoundButton;

class DingcunIncomeModeListener implements CompoundButton.OnCheckedChangeListener {
    final DingcunRecordInfoActivity activity;

    DingcunIncomeModeListener(DingcunRecordInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The handler sets loaded only after it has set the switch from server data, so that first
        // programmatic change sends no request.
        if (activity.loaded) {
            if (isChecked) {
                activity.changeIncomeMode("1");
            } else {
                activity.changeIncomeMode("0");
            }
        }
    }
}
