/*
 * Handles an xUtils string response for ScatteredRecordInfoActivity. A non-empty body first posts
 * 10001 to the handler and is URL-decoded as UTF-8. Its status then picks the path: 0 parses
 * ScatterZrInfo and opens ScatterZhuanRangActivity with productId and that info, and any other
 * status toasts the message. An empty body, an error and a cancellation each post 10002 instead.
 */
package com.bellerix.yplan.activity.scatterd;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.bellerix.yplan.model.ScatterZrInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.xutils.common.Callback;

class RecordInfoStringCallback implements Callback.CommonCallback<String> {
    final ScatteredRecordInfoActivity activity;

    RecordInfoStringCallback(ScatteredRecordInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        // A null or empty body posts 10002, as an error does.
        if (!TextUtils.equals(result, "") && !TextUtils.isEmpty(result)) {
            // 10001 is sent before decoding or checking the status, so it goes out even when the
            // status later turns out to be non-zero.
            activity.handlerHolder.sendEmptyMessage(10001);
            try {
                // If decoding throws, result keeps the raw body and parsing continues with it.
                result = URLDecoder.decode(result, "UTF-8");
                Log.e("ssssssss", result.replace("\\", ""));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (activity.gsonUtils.getStatus(result) == 0) {
                activity.zrInfo = activity.gson.fromJson(activity.gsonUtils.getMsg(result), ScatterZrInfo.class);
                Intent intent = new Intent(activity, ScatterZhuanRangActivity.class);
                intent.putExtra("id", activity.productId);
                // zrInfo travels as an Intent extra, so ScatterZrInfo has to be Serializable or
                // Parcelable.
                intent.putExtra("scatterZrInfo", activity.zrInfo);
                activity.startActivity(intent);
            } else {
                activity.utils.Toast(activity.gsonUtils.getMsg(result), activity);
            }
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
