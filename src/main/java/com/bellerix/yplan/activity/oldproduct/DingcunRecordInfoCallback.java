/*
 * Loads the record detail for DingcunRecordInfoActivity. A usable body dismisses the loading
 * dialog, is parsed into activity.info and posts 0 so the handler fills the screen. Every other
 * outcome posts 10002, which dismisses the dialog and shows a network error toast.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.text.TextUtils;
import android.util.Log;

import com.bellerix.yplan.model.DingcunRecordNewInfo;

import org.xutils.common.Callback;

class DingcunRecordInfoCallback implements Callback.CommonCallback<String> {
    final DingcunRecordInfoActivity activity;

    DingcunRecordInfoCallback(DingcunRecordInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        // An empty or literal "null" body is handled the same way as a failed request.
        if (!TextUtils.equals(result, "") && !"null".equals(result)) {
            activity.handler.sendEmptyMessage(10001);
            // info must be assigned before message 0 is posted, since case 0 reads it without a
            // null check.
            activity.info = activity.gson.fromJson(result, DingcunRecordNewInfo.class);
            activity.handler.sendEmptyMessage(0);
        } else {
            activity.handler.sendEmptyMessage(10002);
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        activity.handler.sendEmptyMessage(10002);
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        Log.e("失败", cex.toString());
        activity.handler.sendEmptyMessage(10002);
    }

    @Override
    public void onFinished() {

    }
}
