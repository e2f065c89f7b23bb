package com.bellerix.yplan.activity.scatterd;

import android.view.View;

class ConfirmDialogClickListener implements View.OnClickListener {
    final ScatteredPurchasedProductActivity activity;
    ConfirmDialogClickListener(ScatteredPurchasedProductActivity activity) { this.activity = activity; }
    /**
     * Starts the cancel-all-transfers request first, then dismisses the popup window.
     */
    @Override public void onClick(View v) { activity.requestCancelAllTransfers(); activity.popupWindow.dismiss(); }
}
