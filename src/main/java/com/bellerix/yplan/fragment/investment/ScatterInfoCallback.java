/*
 * Turns the xUtils response for scattered-product info into handler messages on the fragment.
 * Cancel and error send 10002. A non-empty reply sends 10001, then either 0 after storing
 * scatterInfo, or 10002 when the status is nonzero. An empty reply sends nothing.
 */
package com.bellerix.yplan.fragment.investment;

import android.text.TextUtils;
import android.util.Log;

import com.bellerix.yplan.model.ScatterInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.xutils.common.Callback;

class ScatterInfoCallback implements Callback.CommonCallback<String> {
    final ScatterdInfoFragment fragment;

    ScatterInfoCallback(ScatterdInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancelled(Callback.CancelledException e) {
        Log.e("失败", e.toString());
        fragment.handlerHolder.sendEmptyMessage(10002);
    }

    @Override
    public void onError(Throwable e, boolean isOnCallback) {
        fragment.handlerHolder.sendEmptyMessage(10002);
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(String result) {
        if (!TextUtils.isEmpty(result)) {
            // 10001 goes out before decoding and the status check, so it comes before the 0 or
            // 10002 for the same reply.
            fragment.handlerHolder.sendEmptyMessage(10001);
            try {
                // If decoding fails, the still-encoded string is parsed as it is.
                result = URLDecoder.decode(result, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Status 0 is the only value that leads to parsing the payload.
            if (0 == fragment.gsonUtils.getStatus(result)) {
                fragment.scatterInfo = fragment.gson.fromJson(fragment.gsonUtils.getMsg(result), ScatterInfo.class);
                fragment.handlerHolder.sendEmptyMessage(0);
            } else {
                fragment.handlerHolder.sendEmptyMessage(10002);
            }
        }
    }
}
