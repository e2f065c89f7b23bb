/*
 * Confirm button of the popup in ScantterCreditorListActivity. It asks the activity to send the
 * transfer request and then closes the activity's shared popupWindow.
 */
package com.bellerix.yplan.activity.creditor;

import android.view.View;

class CreditorListConfirmTransferClickListener implements View.OnClickListener {
    final ScantterCreditorListActivity activity;

    CreditorListConfirmTransferClickListener(ScantterCreditorListActivity scantterCreditorListActivity) {
        this.activity = scantterCreditorListActivity;
    }

    /**
     * Every click starts the transfer request first, then dismisses the popup.
     */
    @Override
    public void onClick(View view) {
        this.activity.requestTransfer();
        this.activity.popupWindow.dismiss();
    }
}
