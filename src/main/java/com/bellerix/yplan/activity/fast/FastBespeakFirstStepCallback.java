package com.bellerix.yplan.activity.fast;

import com.bellerix.yplan.widget.dialog.PasswordErrorDialog;
import com.bellerix.yplan.widget.dialog.BuyPasswordPopup;

/**
 * 密码输入错误回调
 */
class FastBespeakFirstStepCallback implements PasswordErrorDialog.PasswordErrorCallback {
    final FastInvestmentBespeakBuyActivity activity;

    FastBespeakFirstStepCallback(FastInvestmentBespeakBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onForgetPassword() {
        // Forgot password asks the activity for the buy state with argument 0. The password popup
        // is not reopened on this path.
        activity.requestBuyState(0);

    }

    @Override
    public void onRetryPassword() {
        //重新弹出密码输入框
        activity.submitDialog = new BuyPasswordPopup(activity, activity.submitDialogListener);
        activity.submitDialog.showAtView(activity.buyButton);
    }
}
