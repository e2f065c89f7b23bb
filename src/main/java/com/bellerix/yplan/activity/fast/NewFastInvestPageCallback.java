/*
 * Handles the xUtils reply for the privilege fast-buy page data. A success URL-decodes the body.
 * When its status is 0, NewFastInvestPageInfo is parsed into the activity and message 1 is sent;
 * any other status toasts the message text. Errors and cancellations send 10002.
 */
package com.bellerix.yplan.activity.fast;

import android.util.Log;

import com.bellerix.yplan.model.NewFastInvestPageInfo;
import com.bellerix.yplan.utils.GsonUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.xutils.common.Callback;

class NewFastInvestPageCallback implements Callback.CommonCallback<String> {
    final PrivilegeFastBuyActivity activity;

    NewFastInvestPageCallback(PrivilegeFastBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        try {
            // 10001 is sent before decoding whatever the outcome, and sent again after message 1
            // when status is 0.
            activity.handlerHolder.sendEmptyMessage(10001);
            try {
                // URLDecoder throws IllegalArgumentException on a malformed escape such as a lone
                // "%". The outer catch swallows it, so no parse and no message 1 follow.
                result = URLDecoder.decode(result, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (activity.gsonUtils.getStatus(result) == 0) {
                activity.fastInvestPageInfo = activity.gson.fromJson(new GsonUtils().getMsg(result),
                        NewFastInvestPageInfo.class);
                activity.handlerHolder.sendEmptyMessage(1);
                activity.handlerHolder.sendEmptyMessage(10001);
            } else {
                activity.utils.Toast(activity.gsonUtils.getMsg(result), activity.context);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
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
