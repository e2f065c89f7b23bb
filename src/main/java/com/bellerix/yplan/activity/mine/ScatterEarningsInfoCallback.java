/*
 * Receives the xUtils string response for ScatterEarningsDetailsActivity's earnings info and
 * signals its handlerHolder. Cancel, error and an empty or "null" body send 10002. Any other body
 * first sends 10001 and is then URL-decoded. A status of 0 stores the parsed msg part in
 * earningsInfo and sends 0, and any other status sends 10002.
 */
package com.bellerix.yplan.activity.mine;

import android.text.TextUtils;
import android.util.Log;

import com.bellerix.yplan.model.ScatterEarningsInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.xutils.common.Callback;

class ScatterEarningsInfoCallback implements Callback.CommonCallback<String> {
    final ScatterEarningsDetailsActivity activity;

    ScatterEarningsInfoCallback(ScatterEarningsDetailsActivity scatterEarningsDetailsActivity) {
        this.activity = scatterEarningsDetailsActivity;
    }

    @Override
    public void onCancelled(Callback.CancelledException cancelledException) {
        Log.e("失败", cancelledException.toString());
        this.activity.handlerHolder.sendEmptyMessage(10002);
    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
        this.activity.handlerHolder.sendEmptyMessage(10002);
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onSuccess(String result) {
        // An empty or literal "null" body sends 10002, as an error does.
        if (!TextUtils.equals(result, "") && !"null".equals(result)) {
            int what;
            // 10001 is sent before decoding and the status check, so every accepted body produces
            // two messages: 10001, then 0 or 10002.
            this.activity.handlerHolder.sendEmptyMessage(10001);
            try {
                // If decoding throws, result keeps the raw body for the status check.
                result = URLDecoder.decode(result, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (this.activity.gsonUtils.getStatus(result) == 0) {
                this.activity.earningsInfo = this.activity.gson.fromJson(this.activity.gsonUtils.getMsg(result), ScatterEarningsInfo.class);
                what = 0;
            } else {
                what = 10002;
            }
            this.activity.handlerHolder.sendEmptyMessage(what);
        } else {
            this.activity.handlerHolder.sendEmptyMessage(10002);
        }
    }
}
