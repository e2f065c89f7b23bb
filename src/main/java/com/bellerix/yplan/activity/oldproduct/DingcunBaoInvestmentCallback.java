/*
 * Receives the string response of an xUtils request for DingcunBaoInvestmentActivity and parses a
 * usable body with Gson into activity.investments, using the list type from HuoqiNewBuyListType.
 * It reports progress to activity.handlerHolder only as empty messages. A usable body sends 10001,
 * then 0. An unusable body, an error or a cancellation sends 10002.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.text.TextUtils;
import android.util.Log;

import java.util.List;

import org.xutils.common.Callback;

class DingcunBaoInvestmentCallback implements Callback.CommonCallback<String>{


    final DingcunBaoInvestmentActivity activity;

    DingcunBaoInvestmentCallback(DingcunBaoInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json_data) {
        // An empty body or the literal text "null" sends 10002, as an error does, and investments
        // keeps its previous value.
        if (!TextUtils.equals(json_data, "") && !"null".equals(json_data)){
            activity.handlerHolder.sendEmptyMessage(10001);
            // The raw List cast drops the element type. If Gson throws on malformed JSON, 10001
            // has already gone out but 0 is never sent.
            activity.investments = (List) activity.gson.fromJson(json_data, new HuoqiNewBuyListType(this).getType());
            activity.handlerHolder.sendEmptyMessage(0);
        } else {
            activity.handlerHolder.sendEmptyMessage(10002);
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        activity.handlerHolder.sendEmptyMessage(10002);
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        Log.e("失败", cex.toString());
        activity.handlerHolder.sendEmptyMessage(10002);

    }

    @Override
    public void onFinished() {


    }

}
