/*
 * Receives the redeem-info response for PrivilegeRedeemNewActivity and parses it into
 * activity.redeemInfo as HuoqiRedeemInfo. Every success first sends 10001. A parsed object is then
 * followed by 0, and a null result by 10002. An error or a cancellation sends 10002.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.util.Log;

import com.bellerix.yplan.model.HuoqiRedeemInfo;

import org.xutils.common.Callback;

class PrivilegeRedeemCallback implements Callback.CommonCallback<String> {


    final PrivilegeRedeemNewActivity activity;

    PrivilegeRedeemCallback(PrivilegeRedeemNewActivity activity) {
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

    /**
     * An empty or "null" body is reported like an error. If Gson throws an
     * IllegalArgumentException, 10001 has already been sent but message 0 is not.
     */
    @Override
    public void onSuccess(String json_data) {
        try {
            activity.handlerHolder.sendEmptyMessage(10001);
            // The field is assigned before it is checked. A null result therefore overwrites any
            // earlier redeemInfo with null.
            activity.redeemInfo = activity.gson.fromJson(json_data, HuoqiRedeemInfo.class);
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
