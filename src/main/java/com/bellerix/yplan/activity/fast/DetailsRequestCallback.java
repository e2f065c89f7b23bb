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
    public void onCancelled(Callback.CancelledException arg0) {
        Log.e("失败", arg0.toString());
        // Cancel and error both send 10002; the handler cannot tell them apart.
        activity.handlerHolder.sendEmptyMessage(10002);
    }

    @Override
    public void onError(Throwable arg0, boolean arg1) {
        activity.handlerHolder.sendEmptyMessage(10002);
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(String arg0) {
        // An empty body is reported to the handler the same way as an error.
        if (TextUtils.equals(arg0, "") || TextUtils.isEmpty(arg0)) {
            activity.handlerHolder.sendEmptyMessage(10002);
            return;
        }
        try {
            // The whole body is URL-decoded as UTF-8; if that fails, the undecoded string is
            // parsed.
            arg0 = URLDecoder.decode(arg0, "UTF-8");
            // Backslashes are stripped only in the log output, not in the parsed string.
            Log.e("TGA", arg0.replace("\\", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (activity.gsonUtils.getStatus(arg0) == 0) {
            // info is assigned before 10001 is sent so the handler can read it.
            activity.info = activity.gson.fromJson(activity.gsonUtils.getMsg(arg0), RapidinveInfo.class);
            activity.handlerHolder.sendEmptyMessage(10001);
        } else {
            activity.progressHelper.dismissSafely(activity);
            activity.utils.Toast(activity.gsonUtils.getMsg(arg0), activity.context);
        }

    }

}
