/*
 * Runs once the trade password has been fully entered in the password popup. It stores the
 * password in payPassword, shows a grey verifying tip and calls submitTransfer. payPassword is set
 * first, so it is already in place when submitTransfer runs.
 */
package com.bellerix.yplan.activity.scatterd;

import com.bellerix.yplan.R;
import com.bellerix.yplan.widget.dialog.PasswordPopup;

class TradePasswordListener implements PasswordPopup.PasswordListener {
    final ScatterZhuanRangActivity activity;

    TradePasswordListener(ScatterZhuanRangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasswordComplete(String password) {
        activity.payPassword = password;
        activity.passwordPopup.showTip(0, "交易密码验证中，请稍候...", R.color.gray_8F8F8F);
        activity.submitTransfer();
    }
}
