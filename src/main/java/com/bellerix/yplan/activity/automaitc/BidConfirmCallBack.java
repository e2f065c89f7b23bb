/*
 * Handles the xUtils response to saving automatic investment settings. A non-empty body is
 * URL-decoded as UTF-8, then its status decides the outcome. Status 0 toasts msgInfo from the
 * parsed msg object and reloads the data through collectBidInfo and fetchAutoBidInfo. Any other
 * status toasts msg as it stands. Whatever the outcome, onFinished hides the loading indicator.
 */
package com.bellerix.yplan.activity.automaitc;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.bugly.crashreport.CrashReport;
import com.bellerix.yplan.utils.GsonUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.xutils.common.Callback;

/**
 * 保存自动投资转让设置的回调函数
 */
class BidConfirmCallBack implements Callback.CommonCallback<String> {
    final AutomaticInvestmentActivity activity;

    BidConfirmCallBack(AutomaticInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String resultMsg) {
        try {
            // An empty body or the literal text "null" returns at once, with no toast; onFinished
            // still hides the loading indicator.
            if (TextUtils.isEmpty(resultMsg) || "null".equals(resultMsg))
                return;
            try {
                resultMsg = URLDecoder.decode(resultMsg, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // If UTF-8 were unsupported, the undecoded string would be parsed instead.
                e.printStackTrace();
            }
            GsonUtils gsonUtils = new GsonUtils();
            if (gsonUtils.getStatus(resultMsg) == 0) {
                JSONObject object = JSON.parseObject(gsonUtils.getMsg(resultMsg));
                // String.valueOf turns a missing msgInfo into the text "null" instead of throwing.
                activity.utils.Toast(String.valueOf(object.get("msgInfo")), activity);
                activity.collectBidInfo();
                activity.fetchAutoBidInfo();
            } else {
                activity.utils.Toast(gsonUtils.getMsg(resultMsg), activity);
            }
        } catch (Exception e) {
            // Parse failures reach only the log and crash reporting, so the user sees no message.
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        activity.utils.Toast("网络连接失败", activity);
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
        activity.hideLoading();
    }
}
