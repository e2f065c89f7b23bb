/*
 * Listener for the fast-buy popup opened by EvaluationDialogCallback: confirm calls submitBuy on
 * the owner's activity, and cancel does nothing.
 */
package com.bellerix.yplan.activity.scatterd;

import com.bellerix.yplan.widget.dialog.FastInvestmentBuyPopup;

class PurchaseDialogCallback implements FastInvestmentBuyPopup.FastBuyListener {
    final EvaluationDialogCallback owner;

    PurchaseDialogCallback(EvaluationDialogCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.activity.submitBuy();
    }

    @Override
    public void onCancel() {
    }
}
