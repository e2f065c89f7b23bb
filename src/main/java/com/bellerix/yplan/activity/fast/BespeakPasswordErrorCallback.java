package com.bellerix.yplan.activity.fast;

import com.bellerix.yplan.widget.dialog.PasswordErrorDialog;
import com.bellerix.yplan.widget.dialog.BuyPasswordPopup;

/**
 * 密码输入错误回调
 */
class BespeakPasswordErrorCallback implements PasswordErrorDialog.PasswordErrorCallback {
    final FastInvestmentBespeakBuyActivity activity;

    BespeakPasswordErrorCallback(FastInvestmentBespeakBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onForgetPassword() {
        // Forgot password asks the activity for the reset with argument 0. The password popup
        // is not reopened on this path.
        activity.requestForgetPassword(0);

    }

    @Override
    public void onRetryPassword() {
        //重新弹出密码输入框
        activity.submitDialog = new BuyPasswordPopup(activity, activity.submitDialogListener);
        activity.submitDialog.showAtView(activity.buyButton);
    }
}
