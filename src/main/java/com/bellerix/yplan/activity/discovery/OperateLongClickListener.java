/*
 * Consumes every long click on the view it is attached to by returning true, so default long-press
 * handling never runs.
 */
package com.bellerix.yplan.activity.discovery;

import android.view.View;

class OperateLongClickListener implements View.OnLongClickListener {
    final DiscoveryOperateActivity activity;
    OperateLongClickListener(DiscoveryOperateActivity activity) {
        this.activity = activity;
    }

    public boolean onLongClick(View view) {
        return true;
    }
}
