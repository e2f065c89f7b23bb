/*
 * When the trade password has been fully entered, stores it in payPassword, shows a gray
 * "verifying" tip in the option popup and asks the activity to send the auto-bid toggle request.
 */
package com.bellerix.yplan.activity.automaitc;

import com.bellerix.yplan.R;
import com.bellerix.yplan.widget.dialog.PasswordPopup;

/**
 * 交易密码监听器
 */
class TradePasswordCallback implements PasswordPopup.PasswordListener {

    private final AutomaticBidAvtivity bidActivity;

    TradePasswordCallback(AutomaticBidAvtivity activity) {
        this.bidActivity = activity;
    }


    @Override
    public void onPasswordComplete(String password) {
        bidActivity.payPassword = password;
        bidActivity.optionPopup.showTip(0, "交易密码验证中，请稍候...", R.color.gray_8F8F8F);

        //发送提交请求
        bidActivity.sendToggleAutoBid();
    }
}
