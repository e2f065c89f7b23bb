/*
 * Routes the confirm dialog's two answers back to the bid activity: confirming requests bid info
 * and cancelling calls enableAutoBid.
 */
package com.bellerix.yplan.activity.automaitc;

import com.bellerix.yplan.widget.dialog.SimpleConfirmDialog;

/**
 * @desc the callback of confirm dialog
 */

class AutomaticBidDialogCallback implements SimpleConfirmDialog.ConfirmListener {

    final AutomaticBidAvtivity activity;

    AutomaticBidDialogCallback(AutomaticBidAvtivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.requestBidInfo();
    }

    @Override
    public void onCancel() {
        // Cancel calls enableAutoBid here, while AutomaticBidLinkCallback's cancel calls
        // disableAutoBid.
        activity.enableAutoBid();
    }
}
