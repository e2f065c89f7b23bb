/*
 * Receives the product details reply for RapidinvestmentdetailsActivity. Cancellation, errors and
 * empty bodies all signal the handler with 10002. A non-empty body is URL-decoded, and when its
 * status is 0 the message is parsed into activity.info and 10001 is signalled. Otherwise the
 * progress indicator is dismissed and the server message is shown.
 */
package com.bellerix.yplan.activity.fast;

import android.text.TextUtils;
import android.util.Log;

import com.bellerix.yplan.model.RapidinveInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.xutils.common.Callback;

/**
 * 请求数据回调
 */
class DetailsRequestCallback implements Callback.CommonCallback<String> {

    final RapidinvestmentdetailsActivity activity;

    DetailsRequestCallback(RapidinvestmentdetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        Log.e("失败", cex.toString());
        // Cancellation is reported with the same code as an error, so the screen sees one failure
        // signal.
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
        // An empty body is reported to the handler the same way as an error.
        if (TextUtils.equals(result, "") || TextUtils.isEmpty(result)) {
            activity.handlerHolder.sendEmptyMessage(10002);
            return;
        }
        try {
            // If decoding throws, the exception is only printed and the undecoded body is used for
            // status parsing.
            result = URLDecoder.decode(result, "UTF-8");
            Log.e("TGA", result.replace("\\", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Status 0 means success here, and every other status goes to the toast branch.
        if (activity.gsonUtils.getStatus(result) == 0) {
            activity.info = activity.gson.fromJson(activity.gsonUtils.getMsg(result), RapidinveInfo.class);
            activity.handlerHolder.sendEmptyMessage(10001);
        } else {
            // The progress helper is dismissed here directly, because this path sends no handler
            // message.
            activity.progressHelper.dismissSafely(activity);
            activity.utils.Toast(activity.gsonUtils.getMsg(result), activity.context);
        }

    }

}
