/*
 * Consumes every long press on the view it is attached to by returning true, so no default
 * long-press action runs.
 */
package com.bellerix.yplan.activity.web;

import android.view.View;

class IncomeLongClickListener implements View.OnLongClickListener {
    final IncomeWebActivity activity;

    IncomeLongClickListener(IncomeWebActivity incomeWebActivity) {
        this.activity = incomeWebActivity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
