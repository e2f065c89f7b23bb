/*
 * Long-press listener that reports every long press as consumed, so the view does no further
 * long-press handling.
 */
package com.bellerix.yplan.activity.web;

import android.view.View;

class HelpCenterLongClickListener implements View.OnLongClickListener {
    final HelpCenterActivity helpCenterActivity;

    HelpCenterLongClickListener(HelpCenterActivity helpCenterActivity){
        this.helpCenterActivity = helpCenterActivity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
