/*
 * Handles the registration request's result for RegiestActivity. A failure only shows the error
 * text as a toast. On success it parses the response message into responseMessage and stores the
 * phone number, verify code and password through the account service. It then records a sign-in
 * with the analytics agent and posts handler messages whose codes depend on a stored first-login
 * flag and on forgot-password mode.
 */
package com.bellerix.yplan.activity.login;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.SharedPreferencesUtil;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class RegisterResponseCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final RegiestActivity activity;

    RegisterResponseCallback(RegiestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleFailure(String error) {
        activity.utils.Toast(error, activity.context);
    }

    @Override
    public void onHandleSuccess(String result) {
        GsonUtils gsonUtils = new GsonUtils();
        String msg = gsonUtils.getMsg(result);
        activity.responseMessage = activity.gson.fromJson(msg, ResponseMessage.class);
        activity.accountService.savePhoneNumber(activity.phoneEdit.getText().toString());
        // User info is initialised only when no phone number is stored yet, so the setters below
        // have an object to write to.
        if (activity.accountService.getUserInfo().getUserphonenumber() == null) {
            activity.accountService.initUserInfo();
        }
        activity.accountService.setUserPhoneNumber(activity.phoneEdit.getText().toString());
        activity.accountService.setVerifyCode(activity.encodedPhone);
        activity.accountService.setPassword(activity.passwordEdit.getText().toString());

        MobclickAgent.onProfileSignIn(activity.phoneEdit.getText().toString());

        // The flag defaults to false when the key is unset, which posts 4; when it is true,
        // forgot-password mode posts 8 and any other mode posts 5.
        boolean isFirst = SharedPreferencesUtil.getValueByKey(activity.context, "isFirstLogin", false);
        if (isFirst) {
            if (activity.isForgetPassword) {
                activity.handlerHolder.sendEmptyMessage(8);
            } else {
                activity.handlerHolder.sendEmptyMessage(5);
            }
        } else {
            activity.handlerHolder.sendEmptyMessage(4);
        }
        // Message 6 is queued after whichever of 4, 5 or 8 was chosen, so the handler receives
        // both in that order.
        activity.handlerHolder.sendEmptyMessage(6);
    }
}
