/*
 * Consumes every long press on the view it is set on: onLongClick does nothing and returns true,
 * so no other long-click handling runs.
 */
package com.bellerix.yplan.activity.web;

import android.view.View;

class RechargeLongPressBlocker implements View.OnLongClickListener {
    final RechargeActivity activity;

    RechargeLongPressBlocker(final RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(final View view) {
        return true;
    }
}
