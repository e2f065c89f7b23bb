/*
 * Consumes every long press by returning true, so the view's default long-press handling never
 * runs.
 */
package com.bellerix.yplan.activity.bankcard;

import android.view.View;

class BankcarLongClickListener implements View.OnLongClickListener {
    final BankcarNewAcitvity activity;

    BankcarLongClickListener(BankcarNewAcitvity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
