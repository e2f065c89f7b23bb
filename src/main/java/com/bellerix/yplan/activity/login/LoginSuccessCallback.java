/*
 * HTTP callback for a LoginActivity request that stores the parsed login reply in loginInfo and
 * signals the handler with message 0.
 */
package com.bellerix.yplan.activity.login;

import com.bellerix.yplan.model.UserLoginInfo;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class LoginSuccessCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final LoginActivity activity;

    LoginSuccessCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onHandleFailure(String message) {
        // Failure only shows the server message; the current session is left in place.
        new Utils().Toast(message, this.activity);
    }

    @Override
    public void onHandleSuccess(String result) {
        this.activity.loginInfo = this.activity.gson.fromJson(new GsonUtils().getMsg(result), UserLoginInfo.class);
        // loginInfo is assigned before the message is sent, so the handler can read it.
        this.activity.handlerHolder.sendEmptyMessage(0);
    }
}
