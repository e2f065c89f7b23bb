/*
 * HTTP callback for a LoginActivity request that parses the reply into loginInfo and hands control
 * to the activity's handler.
 */
package com.bellerix.yplan.activity.login;

import com.bellerix.yplan.model.UserLoginInfo;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class LoginCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final LoginActivity activity;

    /**
     * Failure does nothing, with no toast and no logout.
     */
    @Override
    public void onHandleFailure(String message) {
    }

    LoginCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onHandleSuccess(String result) {
        this.activity.loginInfo = this.activity.gson.fromJson(new GsonUtils().getMsg(result), UserLoginInfo.class);
        // Posts message 2, unlike LoginSuccessCallback and LoginRetryCallback, which post 0. The
        // handler therefore takes a different branch for this request.
        this.activity.handlerHolder.sendEmptyMessage(2);
    }
}
