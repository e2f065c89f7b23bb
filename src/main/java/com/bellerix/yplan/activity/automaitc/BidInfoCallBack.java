/*
 * Handles the reply to the auto-lending info request. It parses the "msg" part of the reply into
 * activity.bidInfo and then refreshes the screen through updateUi.
 */
package com.bellerix.yplan.activity.automaitc;

import com.google.gson.JsonSyntaxException;
import com.tencent.bugly.crashreport.CrashReport;
import com.bellerix.yplan.model.AutomaticBidInfo;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

/**
 * 出借信息回调
 */
class BidInfoCallBack implements HttpUtilsForYPlan.HttpJavaCallBack {
    final AutomaticInvestmentActivity activity;

    BidInfoCallBack(AutomaticInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleSuccess(String json) {
        try {
            // 获取出借信息成功
            activity.bidInfo = activity.gson.fromJson(new GsonUtils().getMsg(json), AutomaticBidInfo.class);
            activity.updateUi();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public void onHandleFailure(String errorMsg) {

    }
}
