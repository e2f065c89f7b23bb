package com.bellerix.yplan.activity.login;

import com.bellerix.yplan.model.UserLoginInfo;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

/**
 * Same as LoginSuccessCallback, except that a failure also logs the user out after the toast.
 */
class LoginRetryCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final LoginActivity activity;

    LoginRetryCallback(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onHandleFailure(String str) {
        new Utils().Toast(str, this.activity);
        this.activity.userService.logout();
    }

    @Override
    public void onHandleSuccess(String str) {
        this.activity.loginInfo = this.activity.gson.fromJson(new GsonUtils().getMsg(str), UserLoginInfo.class);
        this.activity.handlerHolder.sendEmptyMessage(0);
    }
}
