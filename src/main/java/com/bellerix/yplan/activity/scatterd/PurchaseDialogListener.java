/*
 * Forwards confirmation of the fast-buy popup opened by EvaluationDialogListener to the activity's
 * submitBuy, reaching it through the owner listener; cancelling does nothing.
 */
package com.bellerix.yplan.activity.scatterd;

import com.bellerix.yplan.widget.dialog.FastInvestmentBuyPopup;

class PurchaseDialogListener implements FastInvestmentBuyPopup.FastBuyListener{
    final EvaluationDialogListener owner;

    PurchaseDialogListener(EvaluationDialogListener owner) {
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
