/*
 * Handles the server reply to AddBankcardActivity's bind request. A non-empty body is parsed with
 * a fresh Gson into ResponseMessage and the server message is toasted; status 1 also closes the
 * activity. Errors toast the exception text and send 10001, while a cancel sends 10002.
 */
package com.bellerix.yplan.activity.bankcard;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.bellerix.yplan.model.ResponseMessage;

import org.xutils.common.Callback;
import org.xutils.x;

class BindBankCardResponseCallback implements Callback.CommonCallback<String> {
    final AddBankcardActivity activity;

    BindBankCardResponseCallback(AddBankcardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        Log.e("成功", result);
        // 10001 is sent before parsing on every success; an empty body then produces no toast at
        // all.
        activity.handlerHolder.sendEmptyMessage(10001);
        if (!TextUtils.equals(result, "")) {
            Gson gson = new Gson();
            ResponseMessage response = gson.fromJson(result, ResponseMessage.class);
            // Only status 1 finishes the activity; any other status shows the same toast and
            // leaves the activity open.
            if (response.getStatus() == 1) {
                activity.toastUtils.Toast(response.getMsg(), activity);
                activity.finish();
            } else {
                activity.toastUtils.Toast(response.getMsg(), activity);
            }
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Errors show the exception text through the application context and send 10001 to
        // dismiss the loading dialog.
        Toast.makeText(x.app(), ex.getMessage(), Toast.LENGTH_LONG)
                .show();
        Log.e("shibai ", ex.toString());
        activity.handlerHolder.sendEmptyMessage(10001);
    }

    @Override
    public void onCancelled(CancelledException cex) {
        Log.e("失败", cex.toString());
        activity.handlerHolder.sendEmptyMessage(10002);
    }

    @Override
    public void onFinished() {

    }
}
