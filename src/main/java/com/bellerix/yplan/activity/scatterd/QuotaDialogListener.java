/*
 * Forwards confirmation of the fast-buy popup that InvestmentQuotaCallback shows for autoflag "0"
 * to the activity's submitBuy; cancelling does nothing here.
 */
package com.bellerix.yplan.activity.scatterd;

import com.bellerix.yplan.widget.dialog.FastInvestmentBuyPopup;

class QuotaDialogListener implements FastInvestmentBuyPopup.FastBuyListener {
    final InvestmentQuotaCallback owner;

    QuotaDialogListener(InvestmentQuotaCallback owner) {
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
