/*
 * Parses the reply of a status request into the activity's errorResponse and reports the result
 * through the handler: status 1 sends message 3 and status 0 sends message 4.
 */
package com.bellerix.yplan.activity.fast;

import com.google.gson.Gson;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class FastBuyStatusCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final FastInvestmentBuyActivity activity;

    FastBuyStatusCallback(FastInvestmentBuyActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onHandleSuccess(String result) {
        Gson gson = new Gson();
        //得到响应体
        GsonUtils gsonUtils = new GsonUtils();
        // errorResponse is stored before any message is sent, so the handler can read it.
        activity.errorResponse =  gson.fromJson(gsonUtils.getMsg(result),ResponseMessage.class);
        // Any other status sends nothing and shows nothing; only a failed request produces a
        // toast.
        if(activity.errorResponse.getStatus()==1){
            activity.handlerHolder.sendEmptyMessage(3);
        }else if(activity.errorResponse.getStatus()==0){
            activity.handlerHolder.sendEmptyMessage(4);
        }
    }

    @Override
    public void onHandleFailure(String msg) {
        activity.utils.Toast(msg,activity.context);
    }
}
