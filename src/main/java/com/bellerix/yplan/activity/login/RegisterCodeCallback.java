/*
 * HTTP callback for the SMS verification code request on the register screen. Normally it starts
 * the resend countdown; when the reply flags a limit, it shows SmsLimitDialog, which can lead to a
 * customer service call.
 */
package com.bellerix.yplan.activity.login;

import com.bellerix.yplan.R;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.widget.dialog.SmsLimitDialog;

class RegisterCodeCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final RegiestActivity activity;

    RegisterCodeCallback(RegiestActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void onHandleFailure(String message) {
        // Uses the application context for the toast rather than the activity.
        this.activity.utils.Toast(message, this.activity.getApplicationContext());
    }

    @Override
    public void onHandleSuccess(String result) {
        ResponseMessage responseMessage = this.activity.gson.fromJson(new GsonUtils().getMsg(result), ResponseMessage.class);
        // Only a tan of exactly "1" counts as hitting the limit. Any other value, including null,
        // takes this branch, because "1".equals(null) is false.
        if (!"1".equals(responseMessage.getTan())) {
            this.activity.utils.Toast(responseMessage.getMsg(), this.activity.context);
            this.activity.countdownText.setTextColor(this.activity.getResources().getColor(R.color.gray_C7C7C7));
            // The label is reset to 90 seconds before the timer starts, so it shows the full time
            // right away.
            this.activity.countdownText.setText("90秒");
            this.activity.countDownTimer.start();
        } else {
            // The response is passed along so that confirming can dial the customer service number
            // it contains.
            new SmsLimitDialog(this.activity, new CallConfirmListener(this, responseMessage)).show();
        }
    }
}
