/*
 * Handles the reply to a login verification-code request: a failure is toasted, and a success
 * toasts the server message and starts the 90-second resend countdown on the activity.
 */
package com.bellerix.yplan.activity.login;

import android.graphics.Color;

import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class LoginCodeCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final LoginActivity activity;

    LoginCodeCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onHandleFailure(String message) {
        this.activity.utils.Toast(message, this.activity.getApplicationContext());
    }

    @Override
    public void onHandleSuccess(String result) {
        ResponseMessage responseMessage = this.activity.gson.fromJson(new GsonUtils().getMsg(result), ResponseMessage.class);
        // No status is checked here, so every reply that reaches onHandleSuccess toasts its
        // message and starts the countdown.
        this.activity.utils.Toast(responseMessage.getMsg(), this.activity.getApplicationContext());
        // Greys the get-code text and labels it 90秒 before countDownTimer.start() is called.
        this.activity.getCodeText.setTextColor(Color.parseColor("#C7C7C7"));
        this.activity.getCodeText.setText("90秒");
        this.activity.countDownTimer.start();
    }
}
