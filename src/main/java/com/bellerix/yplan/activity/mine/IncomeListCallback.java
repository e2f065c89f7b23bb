/*
 * Turns the xUtils income-list response into handler messages for CumulativeincomeActivity. A
 * status of 0 posts 10001 and parses the message part into info. A non-zero status, an error or a
 * cancellation posts 10002. An empty body or the literal "null" posts nothing at all.
 */
package com.bellerix.yplan.activity.mine;

import android.text.TextUtils;
import android.util.Log;

import com.bellerix.yplan.model.CumulativeInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.xutils.common.Callback;

/**
 * 收益列表请求回调。
 */
class IncomeListCallback implements Callback.CommonCallback<String> {
    final CumulativeincomeActivity activity;

    IncomeListCallback(CumulativeincomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        if (TextUtils.equals(result, "") || "null".equals(result)){

        }else {
            try {
                // The body is URL-decoded as UTF-8 before its status is read; if decoding throws,
                // the raw body is used unchanged.
                result = URLDecoder.decode(result, "UTF-8");
                Log.e("SSSSS", result.replace("\\", ""));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (activity.gsonUtils.getStatus(result) == 0) {
                activity.handlerHolder.sendEmptyMessage(10001);
                activity.info = activity.gson.fromJson(activity.gsonUtils.getMsg(result),CumulativeInfo.class);
                if (activity.info.getList().size() > 0) {
                    // date takes the day of the last list entry; an empty list leaves the previous
                    // date in place.
                    activity.date = activity.info.getList().get(activity.info.getList().size()-1).getDay();
                }

            } else {

                //failed
                activity.handlerHolder.sendEmptyMessage(10002);
            }
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        activity.handlerHolder.sendEmptyMessage(10002);
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        //取消
        Log.e("失败",cex.toString() );
        activity.handlerHolder.sendEmptyMessage(10002);
    }

    @Override
    public void onFinished() {

    }

}
