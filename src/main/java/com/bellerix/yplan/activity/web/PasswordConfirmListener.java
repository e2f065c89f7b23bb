/*
 * Confirm-button handler: only a six-character transferPassword sends message 1 and closes the
 * popup; a shorter one leaves both unchanged.
 */
package com.bellerix.yplan.activity.web;

import android.view.View;

class PasswordConfirmListener implements View.OnClickListener{
    final IncomeWebActivity activity;

    PasswordConfirmListener(IncomeWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.transferPassword.length() == 6) {
            activity.handler.sendEmptyMessage(1);
            activity.popupWindow.dismiss();
        }
    }
}
