/*
 * Handles the reply to HuoqiRedeemNewActivity's redeem-info request. A cancel or an error posts
 * 10002. A reply posts 10001, is parsed with the activity's gson into redeemInfo, and then posts 0
 * if an object came back or 10002 if parsing gave null.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.util.Log;

import com.bellerix.yplan.model.HuoqiRedeemInfo;

import org.xutils.common.Callback;

class HuoqiRedeemCallback implements Callback.CommonCallback<String> {
    final HuoqiRedeemNewActivity activity;

    HuoqiRedeemCallback(HuoqiRedeemNewActivity activity) {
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
    public void onSuccess(String result) {
        try {
            // 10001 goes out before parsing, so it is posted even when the reply later turns out
            // to be unusable.
            activity.handlerHolder.sendEmptyMessage(10001);
            Log.e("111111111111", result);
            activity.redeemInfo = activity.gson.fromJson(result, HuoqiRedeemInfo.class);
            // Gson returns null for an empty or blank body, so that case is reported as a failure
            // and message 0 is never sent.
            if (activity.redeemInfo == null) {
                activity.handlerHolder.sendEmptyMessage(10002);
                return;
            }
            activity.handlerHolder.sendEmptyMessage(0);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
