/*
 * Parses a purchase-record response into a DingcunbaoPurchaseProductRecordNewInfo, stores it in
 * the activity's info field and notifies the handler. Here 10001 is the success signal, and 10002
 * covers an empty or "null" body, an error and a cancellation. onFinished does nothing.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.text.TextUtils;
import android.util.Log;

import com.bellerix.yplan.model.DingcunbaoPurchaseProductRecordNewInfo;

import org.xutils.common.Callback;

class XinshouPurchaseRecordCallback implements Callback.CommonCallback<String> {
    final XinshouPurchasedProductNewActivity activity;

    XinshouPurchaseRecordCallback(XinshouPurchasedProductNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        // Empty or literal "null" bodies send 10002, as an error does, leaving info unchanged.
        if (!TextUtils.equals(result, "") && !"null".equals(result)) {
            Log.e("PRIVILEGE_RECORD", result);
            this.activity.info = this.activity.gson.fromJson(result, DingcunbaoPurchaseProductRecordNewInfo.class);
            // 10001 is sent only after info is assigned, so its handling sees the new record.
            // Malformed JSON makes Gson throw first, and then no message is sent at all.
            this.activity.handlerHolder.sendEmptyMessage(10001);
        } else {
            this.activity.handlerHolder.sendEmptyMessage(10002);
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

    @Override
    public void onFinished() {
    }
}
