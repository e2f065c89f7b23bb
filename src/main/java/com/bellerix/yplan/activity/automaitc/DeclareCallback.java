/*
 * Handles the xUtils reply to the declaration submission. onSuccess hides the loading view,
 * URL-decodes the body, and reads its status. Status 0 shows the server's msgInfo and reloads the
 * data; status 1 shows the message text. Errors are shown as a toast, and a cancelled request only
 * hides the loading view.
 */
package com.bellerix.yplan.activity.automaitc;

import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.bugly.crashreport.CrashReport;
import com.bellerix.yplan.model.basebean.HttpResultBean;
import com.bellerix.yplan.utils.GsonUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 自动出借声明回调
 */
class DeclareCallback implements Callback.CommonCallback<String> {
    final AutomaticInvestmentActivity activity;

    DeclareCallback(AutomaticInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        Log.e("成功", s);
        try {
            activity.hideLoading();
            // An empty body or the text "null" does nothing beyond hiding the loading view.
            if (!"".equals(s) && !"null".equals(s)) {
                try {
                    // If decoding fails, the error is reported and the body is used undecoded.
                    s = URLDecoder.decode(s, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                }
                HttpResultBean resultBean = new HttpResultBean();
                // A body equal to this fixed literal is ignored completely: no status is read and
                // no toast is shown.
                if (!"{\"msg\":\"server \",\"status\":1}{\"msg\":\"server \",\"status\":1}".equals(s)) {
                    resultBean.setStatus(new GsonUtils().getStatus(s));
                    if (resultBean.getStatus() == 0) {
                        // For status 0 the msg field is itself parsed as a JSON object. A missing
                        // msgInfo key throws, and the outer catch reports it.
                        JSONObject json = JSON.parseObject(new GsonUtils().getMsg(s));
                        activity.utils.Toast(json.get("msgInfo").toString(), activity.context);
                        // 提交成功后刷新数据
                        activity.collectBidInfo();
                        activity.fetchAutoBidInfo();

                    } else {
                        // Statuses other than 0 and 1 produce no feedback at all.
                        if (resultBean.getStatus() == 1) {
                            activity.utils.Toast(new GsonUtils().getMsg(s), activity.context);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
        Toast.makeText(x.app(), throwable.getMessage(), Toast.LENGTH_LONG).show();
        Log.e("shibai ", throwable.toString());
    }

    @Override
    public void onCancelled(Callback.CancelledException e) {
        Log.e("失败", e.toString());
        activity.hideLoading();
    }

    @Override
    public void onFinished() {

    }
}
