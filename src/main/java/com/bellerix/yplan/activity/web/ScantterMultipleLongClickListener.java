/*
 * Long-press listener that reports every long press as consumed, so the view does no further
 * long-press handling.
 */
package com.bellerix.yplan.activity.web;

import android.view.View;

class ScantterMultipleLongClickListener implements View.OnLongClickListener {
    final ScantterMultipleActivity scantterMultipleActivity;

    ScantterMultipleLongClickListener(ScantterMultipleActivity scantterMultipleActivity){
        this.scantterMultipleActivity = scantterMultipleActivity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
