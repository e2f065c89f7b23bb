/*
 * Cancel button of the payment password popup: it dismisses the popup, posts a CflgRunnable to the
 * web view and clears the entered password.
 */
package com.bellerix.yplan.activity.web;

import android.view.View;

class IncomeCancelListener implements View.OnClickListener{
    final IncomeWebActivity activity;
    IncomeCancelListener(IncomeWebActivity incomeWebActivity) {
        this.activity = incomeWebActivity;
    }

    @Override
    public void onClick(View view) {
        activity.popupWindow.dismiss();
        activity.webView.post(new CflgRunnable(this));
        activity.transferPassword = "";
    }
}
