/*
 * Handles the xUtils reply for the fast-buy request. The body is URL-decoded, logged and checked
 * for status 0, which stores buyInfo and sends handler messages 0 and then 10001. Any other status
 * toasts the server message. Errors and cancellation both send 10002, and onFinished does nothing.
 */
package com.bellerix.yplan.activity.fast;

import android.util.Log;

import com.bellerix.yplan.model.FastInvestmentBuyInfo;
import com.bellerix.yplan.utils.GsonUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.xutils.common.Callback;

class FastBuyProductInfoCallback implements Callback.CommonCallback<String> {
    final FastInvestmentBuyActivity activity;

    FastBuyProductInfoCallback(FastInvestmentBuyActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess(String result) {
        // 10001 is sent on every success before the status is read, so it goes out even when the
        // status is not 0.
        activity.handlerHolder.sendEmptyMessage(10001);
        try {
            // If UTF-8 decoding throws, result keeps its raw value and processing continues with
            // it.
            result = URLDecoder.decode(result, "UTF-8");
            Log.e("快投投资返回参数",result.replace("\\",""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if(activity.gsonUtils.getStatus(result) == 0)
        {
            activity.buyInfo = activity.gson.fromJson(new GsonUtils().getMsg(result),FastInvestmentBuyInfo.class);
            activity.handlerHolder.sendEmptyMessage(0);
            activity.handlerHolder.sendEmptyMessage(10001);
        }else{
            activity.utils.Toast(activity.gsonUtils.getMsg(result),activity.context);
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        activity.handlerHolder.sendEmptyMessage(10002);
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        Log.e("失败",cex.toString());

        activity.handlerHolder.sendEmptyMessage(10002);
    }

    @Override
    public void onFinished() {

    }
}
