/*
 * Follows the same success path as the plain depository callback: on success it posts 10001, and a
 * non-empty body is parsed into settingInfo before message 0. Error and cancellation post 10002,
 * and cancellation also logs the exception.
 */
package com.bellerix.yplan.activity.bankcard;

import android.text.TextUtils;
import android.util.Log;

import com.bellerix.yplan.model.DepositorySettingInfo;

import org.xutils.common.Callback;

class DepositorySettingShangraoCallback implements Callback.CommonCallback<String> {
    final DepositorySettingShangraoActivity activity;

    DepositorySettingShangraoCallback(DepositorySettingShangraoActivity depositorySettingShangraoActivity) {
        this.activity = depositorySettingShangraoActivity;
    }

    @Override
    public void onSuccess(String result) {
        // onFinished is empty, so this is the only place 10001 is sent, and a failed request never
        // gets it.
        this.activity.handlerHolder.sendEmptyMessage(10001);
        if (!TextUtils.equals(result, "")) {
            this.activity.settingInfo = this.activity.gson.fromJson(result, DepositorySettingInfo.class);
            this.activity.handlerHolder.sendEmptyMessage(0);
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        this.activity.handlerHolder.sendEmptyMessage(10002);
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        Log.e("失败", cex.toString());
        this.activity.handlerHolder.sendEmptyMessage(10002);
    }

    /**
     * It is left empty, so nothing runs here after success, error or cancellation.
     */
    @Override
    public void onFinished() {
    }
}
