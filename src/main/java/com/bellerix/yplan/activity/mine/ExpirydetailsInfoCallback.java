/*
 * Receives the xUtils string response for ExpirydetailsInfoActivity's detail data and signals the
 * activity's handler with 10001 or 10002. Cancel, error, a null or empty body and a nonzero status
 * send 10002. A status of 0 sends 10001 and then sets dataInfo from the parsed msg part. Unlike
 * the day-income callback, the body "null" is not rejected up front.
 */
package com.bellerix.yplan.activity.mine;

import android.text.TextUtils;
import android.util.Log;

import com.bellerix.yplan.model.ExpirydetailsDayInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.xutils.common.Callback;

class ExpirydetailsInfoCallback implements Callback.CommonCallback<String> {
    final ExpirydetailsInfoActivity activity;

    ExpirydetailsInfoCallback(ExpirydetailsInfoActivity expirydetailsInfoActivity) {
        this.activity = expirydetailsInfoActivity;
    }

    @Override
    public void onCancelled(Callback.CancelledException cancelledException) {
        Log.e("失败", cancelledException.toString());
        this.activity.handler.sendEmptyMessage(10002);
    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
        this.activity.handler.sendEmptyMessage(10002);
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onSuccess(String result) {
        // TextUtils.isEmpty also rejects null, so a null or empty body sends 10002.
        if (!TextUtils.equals(result, "") && !TextUtils.isEmpty(result)) {
            try {
                // If decoding throws, result keeps the raw body and the status check runs on it.
                String decode = URLDecoder.decode(result, "UTF-8");
                // Backslashes are stripped only from the logged copy, and result keeps them for
                // parsing.
                Log.e("到期明细info", decode.replace("\\", ""));
                result = decode;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (this.activity.gsonUtils.getStatus(result) == 0) {
                this.activity.handler.sendEmptyMessage(10001);
                // dataInfo is set after 10001 is queued, so a reader on that message relies on it
                // being handled after this returns.
                this.activity.dataInfo = this.activity.gson.fromJson(this.activity.gsonUtils.getMsg(result), ExpirydetailsDayInfo.class);
                return;
            }
            this.activity.handler.sendEmptyMessage(10002);
        } else {
            this.activity.handler.sendEmptyMessage(10002);
        }
    }
}
