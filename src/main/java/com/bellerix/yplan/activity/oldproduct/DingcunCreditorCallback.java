package com.bellerix.yplan.activity.oldproduct;

import android.text.TextUtils;
import android.util.Log;

import com.bellerix.yplan.model.DingcunCreditorResult;

import org.xutils.common.Callback;

/**
 * Creditor-list response handler. Both cancel and error send 10002.
 */
class DingcunCreditorCallback implements Callback.CommonCallback<String> {


    final DingcunCreditorActivity activity;

    DingcunCreditorCallback(DingcunCreditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        Log.e("失败", cex.toString());
        activity.handlerHolder.sendEmptyMessage(10002);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        activity.handlerHolder.sendEmptyMessage(10002);
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(String json_data) {
        // Message 0 is sent only for a body that is neither empty nor the text "null". Otherwise
        // the previous result stays and 10002 is sent, as for an error.
        if (!TextUtils.equals(json_data, "") && !"null".equals(json_data)) {
            activity.result = activity.gson.fromJson(json_data, DingcunCreditorResult.class);
            activity.handlerHolder.sendEmptyMessage(0);
        } else {
            activity.handlerHolder.sendEmptyMessage(10002);
        }
    }
}
