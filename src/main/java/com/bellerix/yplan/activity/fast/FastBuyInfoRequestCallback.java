/*
 * Handles an xUtils string request for buy info. Every success first posts 10001, then URL-decodes
 * the body as UTF-8 and logs it. Status 0 then stores the parsed FastInvestmentBuyInfo and posts 0
 * followed by 10001, and other statuses toast the message. Errors and cancellations both post
 * 10002.
 */
package com.bellerix.yplan.activity.fast;

import android.util.Log;

import com.bellerix.yplan.model.FastInvestmentBuyInfo;
import com.bellerix.yplan.utils.GsonUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.xutils.common.Callback;

/**
 * 快速投资购入请求回调
 */
class FastBuyInfoRequestCallback implements Callback.CommonCallback<String> {
     final FastInvestmentBespeakBuyActivity activity;

    FastBuyInfoRequestCallback(FastInvestmentBespeakBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.handlerHolder.sendEmptyMessage(10001);
        try {
            // If decoding throws, result keeps the raw body and is still parsed below.
            result=URLDecoder.decode(result, "UTF-8");
            Log.e("快投预约投资返回参数", result.replace("\\", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The status is read from the decoded body. For example, status 0 takes the branch below
        // and any nonzero value toasts.
        int status = activity.gsonUtils.getStatus(result);
        if (status == 0) {
            activity.buyInfo=activity.gson.fromJson(new GsonUtils().getMsg(result), FastInvestmentBuyInfo.class);
            // Messages 0 and 10001 are queued in this order, so the handler sees buyInfo before
            // the second 10001.
            activity.handlerHolder.sendEmptyMessage(0);
            activity.handlerHolder.sendEmptyMessage(10001);
        } else {
            activity.utils.Toast(activity.gsonUtils.getMsg(result), activity.context);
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

    /**
     * Nothing is done here because success and failure have already posted their own handler
     * messages.
     */
    @Override
    public void onFinished() {

    }
}
