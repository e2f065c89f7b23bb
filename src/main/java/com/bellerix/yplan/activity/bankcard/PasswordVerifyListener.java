package com.bellerix.yplan.activity.bankcard;

import com.bellerix.yplan.R;
import com.bellerix.yplan.widget.dialog.PasswordPopup;

/**
 * Stores the entered password in payPassword, then sends message 1 and closes the popup.
 */
class PasswordVerifyListener implements PasswordPopup.PasswordListener {
    final BankCenterNewActivity activity;

    PasswordVerifyListener(BankCenterNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasswordComplete(String psd) {
        // 交易密码
        activity.payPassword = psd;
        activity.popup.showTip(0, "交易密码验证中，请稍候...", R.color.gray_8F8F8F);
        activity.handler.sendEmptyMessage(1);
        activity.popup.dismiss();
    }
}
