package com.bellerix.yplan.activity.mine;

import android.text.TextUtils;
import android.util.Log;

import com.bellerix.yplan.model.AssetAllocationBean;

import org.xutils.common.Callback;

/**
 * 历史记录请求回调
 */
class HistoryRequestCallback implements Callback.CommonCallback<String> {

    final HistroryActivity activity;

    HistoryRequestCallback(HistroryActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {

        // 执行成功
        activity.handlerHolder.sendEmptyMessage(10001);
        // An empty or literal "null" body returns after one 10001 and leaves bean as it
        // was.
        if (TextUtils.equals(result, "") || "null".equals(result)) {
            return;
        }
        activity.bean = activity.gson.fromJson(result, AssetAllocationBean.class);
        // With a real body, 10001 is sent a second time after bean is set, and then 0
        // follows.
        activity.handlerHolder.sendEmptyMessage(10001);
        activity.handlerHolder.sendEmptyMessage(0);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // 执行失败
        activity.handlerHolder.sendEmptyMessage(10002);
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        // A cancelled request is reported the same way as an error, with 10002.
        Log.e("失败", cex.toString());
        activity.handlerHolder.sendEmptyMessage(10002);
    }

    @Override
    public void onFinished() {

    }
}
