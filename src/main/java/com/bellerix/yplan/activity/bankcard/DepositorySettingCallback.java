/*
 * Handles the reply to a request made for OpenBankDepositoryNewActivity and reports the outcome
 * through that activity's handler. A success hides the loading dialog with 10001, and a non-empty
 * body is parsed into the activity's settingInfo before message 3 is posted. Errors and
 * cancellation post 10002.
 */
package com.bellerix.yplan.activity.bankcard;

import android.text.TextUtils;
import android.util.Log;

import com.bellerix.yplan.model.DepositorySettingInfo;

import org.xutils.common.Callback;

class DepositorySettingCallback implements Callback.CommonCallback<String> {
    private final OpenBankDepositoryNewActivity activity;

    DepositorySettingCallback(OpenBankDepositoryNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.handlerHolder.sendEmptyMessage(10001);
        // An empty body only hides the dialog: settingInfo keeps its earlier value and no message
        // 3 follows.
        if (!TextUtils.equals(result,"")){
            activity.settingInfo = activity.gson.fromJson(result,DepositorySettingInfo.class);
            activity.handlerHolder.sendEmptyMessage(3);
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        activity.handlerHolder.sendEmptyMessage(10002);
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        Log.e("失败",cex.toString());
        activity.handlerHolder.sendEmptyMessage(10002);
    }

    @Override
    public void onFinished() {
    }
}
