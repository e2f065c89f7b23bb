/*
 * Rewrites the cycle-end field whenever a watched view's focus changes, and fills an empty value
 * with 365.
 */
package com.bellerix.yplan.activity.automaitc;

import android.view.View;

/**
 * @desc the listener to monitor the focus
 */

class AutomaticBidDayFocusListener implements View.OnFocusChangeListener {

    final AutomaticBidAvtivity activity;

    AutomaticBidDayFocusListener(AutomaticBidAvtivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // This runs on both gaining and losing focus, whichever view fired it. The Integer.valueOf
        // round trip drops leading zeros, so "007" becomes "7".
        activity.cycleEndEdit.setText(Integer.valueOf(
                activity.cycleEndEdit.getText().toString().equals("") ? "365"
                        : activity.cycleEndEdit.getText().toString()) + "");
    }
}
