package com.bellerix.yplan.activity.fast;

import com.bellerix.yplan.widget.dialog.FastInvestmentBuyLitePopup;
import com.bellerix.yplan.widget.dialog.BuyPasswordPopup;

class FastBuyPopupListener implements FastInvestmentBuyLitePopup.LiteBuyListener {
    final FastInvestmentBuyActivity activity;

    FastBuyPopupListener(FastInvestmentBuyActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onConfirm() {
        //提交购买
        activity.submitBuy();
    }
    /**
     * Cancel builds a fresh BuyPasswordPopup and stores it, so later calls through passwordPopup
     * reach this new popup.
     */
    @Override
    public void onCancel() {
        activity.passwordPopup = new BuyPasswordPopup(activity,activity.passwordListener);
        activity.passwordPopup.showAtView(activity.buyButton);
    }

}
