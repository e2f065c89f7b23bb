/*
 * Rewrites the auto-bid screen's cycle start field as its parsed integer on every focus change, so
 * empty becomes "0" and "007" becomes "7". A non-numeric value makes Integer.valueOf throw out of
 * the listener.
 */
package com.bellerix.yplan.activity.automaitc;

import android.view.View;

/**
 * 最小期限失焦监听器
 */
class MinCycleFormatFocusListener implements View.OnFocusChangeListener {

    private final AutomaticBidAvtivity bidActivity;

    MinCycleFormatFocusListener(AutomaticBidAvtivity activity) {
        this.bidActivity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        bidActivity.cycleStartEdit.setText(Integer.valueOf(bidActivity.cycleStartEdit.getText().toString().equals("")?"0":bidActivity.cycleStartEdit.getText().toString())+"");
    }
}
