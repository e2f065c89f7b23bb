/*
 * Receives callbacks from the buy password popup; its forget-password path asks the activity for a
 * reset with type 1, while FastBuyOptionListener uses 0.
 */
package com.bellerix.yplan.activity.fast;

import com.bellerix.yplan.widget.dialog.BuyPasswordPopup;

class FastBuySelectListener implements BuyPasswordPopup.PasswordCallback {
    final FastInvestmentBuyActivity activity;

    FastBuySelectListener(FastInvestmentBuyActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPasswordComplete(String password) {

    }
    //忘记密码
    @Override
    public void onForgetPassword() {
        activity.requestForgetPassword(1);
    }
}
