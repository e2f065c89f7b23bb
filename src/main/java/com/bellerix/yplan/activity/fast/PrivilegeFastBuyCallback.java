/*
 * Handles the xUtils reply to a privilege fast-buy order. The body is URL-decoded and logged.
 * Status 0 parses FastInvestmentResponseMessage into investResponse and sends message 2, and any
 * other status toasts the message text. Errors and cancellations send 10002.
 */
package com.bellerix.yplan.activity.fast;

import android.util.Log;

import com.bellerix.yplan.model.FastInvestmentResponseMessage;
import com.bellerix.yplan.utils.GsonUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.xutils.common.Callback;

class PrivilegeFastBuyCallback implements Callback.CommonCallback<String> {
    final PrivilegeFastBuyActivity activity;

    PrivilegeFastBuyCallback(PrivilegeFastBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        // 10001 goes out before decoding on every success, and again after message 2 when status
        // is 0.
        activity.handlerHolder.sendEmptyMessage(10001);
        try {
            result = URLDecoder.decode(result, "UTF-8");
            // Only the logged copy has its backslashes removed; result itself keeps them.
            Log.e("快投投资返回参数", result.replace("\\", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // investResponse is set before message 2 is sent.
        if (activity.gsonUtils.getStatus(result) == 0) {
            activity.investResponse = activity.gson.fromJson(new GsonUtils().getMsg(result),
                    FastInvestmentResponseMessage.class);
            activity.handlerHolder.sendEmptyMessage(2);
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
        Log.e("失败", cex.toString());
        activity.handlerHolder.sendEmptyMessage(10002);
    }

    @Override
    public void onFinished() {
    }
}
