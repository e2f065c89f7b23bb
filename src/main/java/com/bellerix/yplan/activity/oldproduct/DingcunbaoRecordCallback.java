/*
 * Receives the reply to DingcunbaoRecordNewActivity's record request and turns it into messages on
 * that activity's handlerHolder. A cancel, an error or an empty reply posts 10002. Any other reply
 * posts 10001 and is parsed with the activity's gson into recordInfo, and then 1 is posted. The
 * activity's gson must exist before any reply arrives.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.text.TextUtils;
import android.util.Log;

import com.bellerix.yplan.model.DingcunbaoRecordNewInfo;

import org.xutils.common.Callback;

class DingcunbaoRecordCallback implements Callback.CommonCallback<String> {
    final DingcunbaoRecordNewActivity activity;

    DingcunbaoRecordCallback(DingcunbaoRecordNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        Log.e("失败", cex.toString());
        // Cancel and error both end in the same 10002, so the handler cannot tell them apart.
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
        // An empty body or the literal "null" posts 10002. Otherwise 10001 goes first, and
        // recordInfo is set before message 1 so the handler reads the new data.
        if (!TextUtils.equals(result, "") && !"null".equals(result)) {
            activity.handlerHolder.sendEmptyMessage(10001);
            activity.recordInfo = activity.gson.fromJson(result, DingcunbaoRecordNewInfo.class);

            activity.handlerHolder.sendEmptyMessage(1);
        } else {
            activity.handlerHolder.sendEmptyMessage(10002);
        }
    }
}
