/*
 * Handles the xUtils response to the auto-bid request. Every outcome hides the loading indicator,
 * and an error sends empty message 1 to handlerHolder. On success the body is URL-decoded and its
 * status read. Status 0 toasts msgInfo, saves the form into bidInfo and re-requests the auto-bid
 * status; status 1 toasts the msg. Then message 1 is posted carrying the HttpResultBean under key
 * "result". Exceptions are reported to Bugly.
 */
package com.bellerix.yplan.activity.automaitc;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.bugly.crashreport.CrashReport;
import com.bellerix.yplan.model.basebean.HttpResultBean;
import com.bellerix.yplan.utils.GsonUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.xutils.common.Callback;

/**
 * 发送自动投标请求的回调函数
 */
class BidRequestCallback implements Callback.CommonCallback<String> {

    private final AutomaticBidAvtivity bidActivity;

    BidRequestCallback(AutomaticBidAvtivity activity) {
        this.bidActivity = activity;
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        Log.e("失败", cex.toString());
        bidActivity.hideLoading();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        Log.e("shibai ", ex.toString());
        bidActivity.hideLoading();
        // Message 1 without a data bundle; the success path sends the same what code with the
        // result attached.
        bidActivity.handlerHolder.sendEmptyMessage(1);
    }

    @Override
    public void onFinished() {
        bidActivity.hideLoading();
    }

    @Override
    public void onSuccess(String resultMsg) {
        Log.e("成功", resultMsg);
        try {
            bidActivity.hideLoading();
            // An empty body or the text "null" returns before any toast or handler message.
            if (TextUtils.equals("", resultMsg) || "null".equals(resultMsg))
                return;
            try {
                // If decoding fails, the raw body is used unchanged.
                resultMsg = URLDecoder.decode(resultMsg, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            HttpResultBean httpResult = new HttpResultBean();
            // A body exactly equal to this literal returns without a toast or handler message.
            if ("{\"msg\":\"server \",\"status\":1}{\"msg\":\"server \",\"status\":1}"
                    .equals(resultMsg))
                return;
            // Only the status is copied into httpResult, so the handler receives the status but no
            // msg.
            httpResult.setStatus(new GsonUtils().getStatus(resultMsg));
            if (httpResult.getStatus() == 0) {
                // For status 0, the msg field is itself JSON, and its msgInfo entry is the text
                // shown.
                JSONObject object = JSON.parseObject(new GsonUtils().getMsg(resultMsg));
                String msg = object.get("msgInfo").toString();
                bidActivity.utils.Toast(msg, bidActivity);
                // The submitted form values are saved into bidInfo before the status is requested
                // again.
                bidActivity.saveFormToBidInfo();

                bidActivity.requestAutoBidStatus();
            } else if (httpResult.getStatus() == 1) {
                String msg = new GsonUtils().getMsg(resultMsg);
                bidActivity.utils.Toast(msg, bidActivity);
            }
            // Posted for every parsed status, including values other than 0 and 1, which get no
            // toast.
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putSerializable("result", httpResult);
            msg.setData(bundle);
            msg.what = 1;
            bidActivity.handlerHolder.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }
}
