/*
 * Consumes every long press on its view by returning true, so no default long-press action runs.
 */
package com.bellerix.yplan.activity.bankcard;

import android.view.View;

class BankCenterLongClickListener implements View.OnLongClickListener {
    final BankCenterNewActivity activity;

    BankCenterLongClickListener(BankCenterNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
