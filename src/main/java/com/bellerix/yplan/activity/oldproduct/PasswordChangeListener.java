/*
 * Mirrors the grid password view into HuoqiRedeemNewActivity's payPassword on each change and on
 * completion, so the field holds whatever digits are entered, partial ones included.
 */
package com.bellerix.yplan.activity.oldproduct;

import com.jungly.gridpasswordview.GridPasswordView;

// 交易密码输入框
class PasswordChangeListener implements GridPasswordView.OnPasswordChangedListener {
    final HuoqiRedeemNewActivity activity;

    PasswordChangeListener(HuoqiRedeemNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInputFinish(String psw) {
        activity.payPassword = psw;
    }

    @Override
    public void onTextChanged(String psd) {
        activity.payPassword = psd;
    }
}
