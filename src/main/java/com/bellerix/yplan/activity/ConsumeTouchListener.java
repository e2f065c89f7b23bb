/*
 * Touch listener that swallows every touch on the view it is attached to.
 */
package com.bellerix.yplan.activity;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
    final PhotoPickerActivity photoPickerActivity;
    ConsumeTouchListener(PhotoPickerActivity photoPickerActivity) {
        this.photoPickerActivity = photoPickerActivity;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true reports each event as handled, so the view's own touch handling does not
        // run for it.
        return true;
    }
}
