/*
 * Returns true for every long press, so the view treats it as consumed and its default long-press
 * behaviour never runs.
 */
package com.bellerix.yplan.activity.bankcard;

import android.view.View;

class OpenBankDepositoryLongClickListener implements View.OnLongClickListener {
    final OpenBankDepositoryWebviewActivity activity;

    OpenBankDepositoryLongClickListener(OpenBankDepositoryWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
