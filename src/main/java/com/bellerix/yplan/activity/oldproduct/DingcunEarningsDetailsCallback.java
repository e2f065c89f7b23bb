package com.bellerix.yplan.activity.oldproduct;

import android.text.TextUtils;
import android.util.Log;

import java.util.List;

import org.xutils.common.Callback;

class DingcunEarningsDetailsCallback implements Callback.CommonCallback<String> {


    final DingcunEarningsDetailsActivity activity;

    DingcunEarningsDetailsCallback(DingcunEarningsDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * Message 10001, the items update and message 0 all depend on a body that is neither empty nor
     * "null". Any other body is handled like a failed request.
     */
    @Override
    public void onSuccess(String json_data) {
        if (!TextUtils.equals(json_data, "") && !"null".equals(json_data)) {
            activity.handlerHolder.sendEmptyMessage(10001);
            // The type token keeps the element type List<DingcunEarningDetailsItemInfo>, which a
            // plain List.class would lose.
            activity.items = (List) activity.gson.fromJson(json_data,new EarningDetailsListType(this).getType());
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
