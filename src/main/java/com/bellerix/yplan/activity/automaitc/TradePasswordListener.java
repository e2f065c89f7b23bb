/*
 * When the popup holds a complete password, stores it on the activity, shows a grey "verifying"
 * tip and sends it for checking through submitPayPassword.
 */
package com.bellerix.yplan.activity.automaitc;

import com.bellerix.yplan.R;
import com.bellerix.yplan.widget.dialog.PasswordPopup;

/**
 * 交易密码监听
 */
class TradePasswordListener implements PasswordPopup.PasswordListener {

    final AutomaticInvestmentActivity activity;

    TradePasswordListener(AutomaticInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasswordComplete(String password) {
        // The password is stored on the activity before submitPayPassword is called, so the
        // activity already holds it when the request is sent.
        activity.payPassword = password;
        // 开始校验交易密码
        activity.passwordPopup.showTip(0, "交易密码验证中，请稍候...", R.color.gray_8F8F8F);
        activity.submitPayPassword();
    }
}
