/*
 * Routes the buy popup's choices: account payment calls submitBuy on the host's activity, while
 * onHuoqiPay does nothing.
 */
package com.bellerix.yplan.activity.fast;

import com.bellerix.yplan.widget.dialog.BuyInfoPopup;

class DialogActionAdapter implements BuyInfoPopup.BuyInfoListener {
    final InvestmentQuotaCallback host;

    DialogActionAdapter(InvestmentQuotaCallback host) {
        this.host = host;
    }

    @Override
    public void onAccountPay() {
        host.activity.submitBuy();
    }

    @Override
    public void onHuoqiPay() {
    }
}
