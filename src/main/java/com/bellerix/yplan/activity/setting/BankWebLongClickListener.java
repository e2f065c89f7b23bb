/*
 * Consumes each long press it receives: onLongClick returns true, so no further long-click
 * handling runs for that press.
 */
package com.bellerix.yplan.activity.setting;

import android.view.View;

class BankWebLongClickListener implements View.OnLongClickListener {
    BankWebLongClickListener(ModifyBankDepositoryWebActivity activity) {
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
