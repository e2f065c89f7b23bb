/*
 * Handles the reply to the settings screen's PayPsd status request. On success it parses the
 * response message into a PayPsdStatusInfo stored on the activity, logs an analytics event and
 * sends message 0 to the activity's handler. On failure it toasts the error text.
 */
package com.bellerix.yplan.activity.setting;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.base.EventCodes;
import com.bellerix.yplan.model.PayPsdStatusInfo;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class PayPsdStatusCallback implements HttpUtilsForYPlan.HttpJavaCallBack{

    final SettingNewActivity activity;

    PayPsdStatusCallback(SettingNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleSuccess(String responseInfo) {
        activity.payPsdStatus = activity.gson.fromJson(new GsonUtils().getMsg(responseInfo), PayPsdStatusInfo.class);
        MobclickAgent.onEvent(activity.context, EventCodes.d4SzPtjymm);
        activity.handlerHolder.sendEmptyMessage(0);
    }

    @Override
    public void onHandleFailure(String msg) {
        activity.utils.Toast(msg, activity.context);
    }
}
