package com.bellerix.yplan.activity.scatterd;

import com.bellerix.yplan.widget.dialog.FastInvestmentBuyPopup;

class QuotaDialogListener implements FastInvestmentBuyPopup.FastBuyListener {
    /**
     * Holds the quota callback; its activity field reaches the buy activity.
     */
    final InvestmentQuotaCallback activity;

    QuotaDialogListener(InvestmentQuotaCallback activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // Confirming submits the purchase; cancelling does nothing.
        activity.activity.submitBuy();
    }

    @Override
    public void onCancel() {

    }
}
