/*
 * Receives the xUtils string response for CumulativeincomeDayActivity's day detail and reports the
 * outcome to the activity's handler as message 10001 or 10002. Cancel, error, an empty body and a
 * nonzero status all send 10002. Only a status of 0 sends 10001 and then fills dayInfo from the
 * JSON's msg part. dayInfo is assigned after 10001 is queued, so code that reads it on that
 * message relies on the message being handled after this method returns.
 */
package com.bellerix.yplan.activity.mine;

import android.text.TextUtils;
import android.util.Log;

import com.bellerix.yplan.model.CumulativeDayInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.xutils.common.Callback;

class CumulativeincomeDayInfoCallback implements Callback.CommonCallback<String> {
    final CumulativeincomeDayActivity activity;

    CumulativeincomeDayInfoCallback(CumulativeincomeDayActivity cumulativeincomeDayActivity) {
        this.activity = cumulativeincomeDayActivity;
    }

    @Override
    public void onCancelled(Callback.CancelledException cancelledException) {
        Log.e("失败", cancelledException.toString());
        // Cancellation is logged and then treated like an error, with the same 10002 message.
        this.activity.handler.sendEmptyMessage(10002);
    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
        this.activity.handler.sendEmptyMessage(10002);
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onSuccess(String result) {
        // An empty or literal "null" body sends 10002, as an error does.
        if (!TextUtils.equals(result, "") && !"null".equals(result)) {
            try {
                // If decoding throws, result keeps the raw body and the status check below runs on
                // it.
                String decode = URLDecoder.decode(result, "UTF-8");
                // Backslashes are stripped only for the log; result keeps them for parsing.
                Log.e("到期明细", decode.replace("\\", ""));
                result = decode;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // getStatus reads the reply's status, and 0 is the only value taken as success; any
            // other value falls through to 10002.
            if (this.activity.gsonUtils.getStatus(result) == 0) {
                this.activity.handler.sendEmptyMessage(10001);
                this.activity.dayInfo = this.activity.gson.fromJson(this.activity.gsonUtils.getMsg(result), CumulativeDayInfo.class);
                return;
            }
            this.activity.handler.sendEmptyMessage(10002);
        } else {
            this.activity.handler.sendEmptyMessage(10002);
        }
    }
}
