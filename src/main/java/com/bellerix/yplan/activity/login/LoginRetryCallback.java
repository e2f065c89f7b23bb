/*
 * HTTP callback for a LoginActivity request. Success parses the reply into loginInfo and posts
 * handler message 0; failure reports the error and ends the session.
 */
package com.bellerix.yplan.activity.login;

import com.bellerix.yplan.model.UserLoginInfo;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class LoginRetryCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final LoginActivity activity;

    LoginRetryCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onHandleFailure(String message) {
        new Utils().Toast(message, this.activity);
        // Unlike LoginSuccessCallback, a failure here also logs out, so no stale session is left.
        this.activity.userService.logout();
    }

    @Override
    public void onHandleSuccess(String result) {
        this.activity.loginInfo = this.activity.gson.fromJson(new GsonUtils().getMsg(result), UserLoginInfo.class);
        // Posts the same message 0 as LoginSuccessCallback, so both replies take the same handler
        // path.
        this.activity.handlerHolder.sendEmptyMessage(0);
    }
}
