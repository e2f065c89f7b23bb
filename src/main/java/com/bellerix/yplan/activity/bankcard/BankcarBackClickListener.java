/*
 * Closes BankcarNewAcitvity when clicked, without setting a result.
 */
package com.bellerix.yplan.activity.bankcard;

import android.view.View;

class BankcarBackClickListener implements View.OnClickListener {
    final BankcarNewAcitvity activity;

    BankcarBackClickListener(BankcarNewAcitvity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
