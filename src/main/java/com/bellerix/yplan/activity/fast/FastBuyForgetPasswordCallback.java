/*
 * Handles the reply to the forget-password request. GsonUtils extracts the body, which is parsed
 * into a ResponseMessage and stored in the activity's forgetResponse. A status of 1 then sends
 * handler message 10 when type is 1, and message 7 for any other type. A failed request only
 * toasts its message.
 */
package com.bellerix.yplan.activity.fast;

import com.google.gson.Gson;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class FastBuyForgetPasswordCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final int type;
    final FastInvestmentBuyActivity activity;

    FastBuyForgetPasswordCallback(FastInvestmentBuyActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }
    @Override
    public void onHandleSuccess(String result) {
        Gson gson = new Gson();
        //得到响应体
        GsonUtils gsonUtils = new GsonUtils();
        activity.forgetResponse =  gson.fromJson(gsonUtils.getMsg(result),ResponseMessage.class);
        // Any status other than 1 toasts forgetResponse's message and sends nothing to the handler.
        if(activity.forgetResponse.getStatus()==1){
            // type is fixed when the callback is built, so for example a callback made with type 0
            // always ends in message 7.
            if(type == 1){
                activity.handlerHolder.sendEmptyMessage(10);
            }else{
                activity.handlerHolder.sendEmptyMessage(7);

            }
        }else{
            activity.utils.Toast(activity.forgetResponse.getMsg(),activity.context);

        }
    }

    @Override
    public void onHandleFailure(String msg) {
        activity.utils.Toast(msg,activity.context);

    }
}
