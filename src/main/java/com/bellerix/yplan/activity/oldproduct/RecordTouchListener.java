/*
 * Touch listener that sets the activity's clickEnabled flag to true on ACTION_UP and to false on
 * every other action, such as down, move or cancel.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.view.MotionEvent;
import android.view.View;

class RecordTouchListener implements View.OnTouchListener {
    final DingcunbaoRecordNewActivity activity;
    RecordTouchListener(DingcunbaoRecordNewActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.clickEnabled = true;
        } else {
            activity.clickEnabled = false;
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still run.
        return false;
    }
}
