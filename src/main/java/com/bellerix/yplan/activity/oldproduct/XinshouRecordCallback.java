/*
 * Turns the xUtils response for records into messages on the activity's handler. Errors and
 * cancellation post 10002. A success posts 10001 and, when the body is not empty, parses it into
 * expireModeResponse as a ResponseMessage and posts 1.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.bellerix.yplan.model.ResponseMessage;

import org.xutils.common.Callback;

/**
 * 记录数据请求回调
 */
class XinshouRecordCallback implements Callback.CommonCallback<String> {
    final XinshouRecordInfoNewActivity activity;

    XinshouRecordCallback(XinshouRecordInfoNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        Log.e("失败", cex.toString());
        activity.handler.sendEmptyMessage(10002);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        activity.handler.sendEmptyMessage(10002);
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(String result) {
        // 10001 is posted for every success before any parsing, even for an empty body; the text
        // null is not filtered out, so Gson gives a null expireModeResponse and 1 is still posted.
        activity.handler.sendEmptyMessage(10001);
        if (!TextUtils.equals(result, "")) {
            Gson gson = new Gson();
            activity.expireModeResponse = gson.fromJson(result, ResponseMessage.class);
            activity.handler.sendEmptyMessage(1);
        }
    }
}
