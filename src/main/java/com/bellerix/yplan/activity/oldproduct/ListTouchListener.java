package com.bellerix.yplan.activity.oldproduct;

import android.view.MotionEvent;
import android.view.View;

/**
 * While a finger is on the record list the two filter buttons ignore taps; they take taps again
 * once it lifts. Returns false so the list still handles the touch.
 */
class ListTouchListener implements View.OnTouchListener {
    final DingcunbaoFreeRecordNewActivity activity;

    ListTouchListener(DingcunbaoFreeRecordNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.filterEnabled = event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL;
        return false;
    }
}
