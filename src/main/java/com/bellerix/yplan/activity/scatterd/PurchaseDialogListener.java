package com.bellerix.yplan.activity.scatterd;

import com.bellerix.yplan.widget.dialog.FastInvestmentBuyPopup;

class PurchaseDialogListener implements FastInvestmentBuyPopup.FastBuyListener{
    /**
     * Holds the evaluation listener; its activity field reaches the buy activity.
     */
    final EvaluationDialogListener activity;

    PurchaseDialogListener(EvaluationDialogListener activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.activity.submitBuy();
    }

    @Override
    public void onCancel() {

    }
}
