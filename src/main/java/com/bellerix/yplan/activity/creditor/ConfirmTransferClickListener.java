/*
 * Click listener that asks the given ScantterCreditorActivity to request transfer info and then
 * dismisses its popupWindow, so the request is started before the popup closes.
 */
package com.bellerix.yplan.activity.creditor;

import android.view.View;

class ConfirmTransferClickListener implements View.OnClickListener {
    final ScantterCreditorActivity activity;

    ConfirmTransferClickListener(ScantterCreditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.requestTransferInfo();
        activity.popupWindow.dismiss();
    }
}
