/*
 * Converts the earnings request outcome into handler messages on the activity: 10002 for a cancel,
 * an error, an empty body or a nonzero status, and 0 after earningsInfo is parsed.
 */
package com.bellerix.yplan.activity.scatterd;

import android.text.TextUtils;
import android.util.Log;

import com.bellerix.yplan.model.ScatterEarningsInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.xutils.common.Callback;

class EarningsRequestCallback implements Callback.CommonCallback<String> {
    final CrediorEarningsDetailsActivity activity;
    EarningsRequestCallback(CrediorEarningsDetailsActivity activity) { this.activity = activity; }
    @Override public void onCancelled(Callback.CancelledException ex) { Log.e("失败", ex.toString()); activity.handlerHolder.sendEmptyMessage(10002); }
    @Override public void onError(Throwable ex, boolean isOnCallback) { activity.handlerHolder.sendEmptyMessage(10002); }
    @Override public void onFinished() { }
    @Override public void onSuccess(String result) {
        // An empty or literal "null" body sends 10002, as an error does.
        if(!TextUtils.equals(result,"") && !"null".equals(result)) {
            // 10001 is sent before decoding and the status check, so a non-empty body is followed
            // by either 0 or 10002.
            activity.handlerHolder.sendEmptyMessage(10001);
            // The body is URL-decoded as UTF-8 before its status and message are read.
            try { result = URLDecoder.decode(result,"UTF-8"); } catch (UnsupportedEncodingException e) { e.printStackTrace(); }
            if (activity.gsonUtils.getStatus(result)==0) {
                // earningsInfo is assigned before message 0 is sent, so the handler reads the new
                // value.
                activity.earningsInfo = activity.gson.fromJson(activity.gsonUtils.getMsg(result), ScatterEarningsInfo.class);
                activity.handlerHolder.sendEmptyMessage(0);
            } else { activity.handlerHolder.sendEmptyMessage(10002); }
        } else { activity.handlerHolder.sendEmptyMessage(10002); }
    }
}
