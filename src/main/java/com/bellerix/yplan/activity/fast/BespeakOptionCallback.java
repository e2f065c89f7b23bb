package com.bellerix.yplan.activity.fast;

import com.bellerix.yplan.widget.dialog.BuyPasswordPopup;

/**
 * 支付密码选项回调
 */
class BespeakOptionCallback implements BuyPasswordPopup.PasswordCallback {

    final FastInvestmentBespeakBuyActivity activity;

    BespeakOptionCallback(FastInvestmentBespeakBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasswordComplete(String password) {

    }

    @Override
    public void onForgetPassword() {
        // Forgotten password requests the reset with 1; a completed password is ignored here.
        activity.requestForgetPassword(1);
    }
}
