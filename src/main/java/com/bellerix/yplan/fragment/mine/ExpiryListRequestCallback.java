/*
 * Handles the xUtils request for the month's expiry list in NCalendarFragment and reports the
 * outcome to its handler as a message code. Success posts 10001 or 99, depending on the refresh
 * flag given at construction. Cancel, error, an empty body or a non-zero status each post 10002.
 * The parsed list lands in fragment.monthInfo, which the calendar listeners read.
 */
package com.bellerix.yplan.fragment.mine;

import android.text.TextUtils;
import android.util.Log;

import com.bellerix.yplan.model.ExpriydetailsInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.xutils.common.Callback;

class ExpiryListRequestCallback implements Callback.CommonCallback<String>
{
    final NCalendarFragment fragment;
    /**
     * Selects the success code: true posts 10001 and false posts 99.
     */
    final boolean refresh;

    ExpiryListRequestCallback(NCalendarFragment fragment, boolean refresh)
    {
        this.fragment = fragment;
        this.refresh = refresh;
    }


    @Override
    public void onCancelled(CancelledException cex) {
        Log.e("失败", cex.toString());
        fragment.handlerHolder.sendEmptyMessage(10002);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        fragment.handlerHolder.sendEmptyMessage(10002);
    }

    /**
     * Left empty, because every other callback already posts a message.
     */
    @Override
    public void onFinished() {

    }

    @Override
    public void onSuccess(String result) {
        // An empty body posts 10002, so the handler still hears that the request ended.
        if (!TextUtils.isEmpty(result)) {
            try {
                // URL decoding also turns any '+' in the body into a space before the JSON is
                // parsed; the UTF-8 exception cannot occur, since every Java platform supports
                // UTF-8.
                result = URLDecoder.decode(result, "UTF-8");
                // Backslashes are removed only in the logged copy, and result keeps them.
                Log.e("到期明细", result.replace("\\", ""));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // Status 0 is the only value taken as success.
            if(fragment.gsonUtils.getStatus(result) == 0)
            {
                fragment.monthInfo = fragment.gson.fromJson(fragment.gsonUtils.getMsg(result), ExpriydetailsInfo.class);

                if(refresh)
                {
                    fragment.handlerHolder.sendEmptyMessage(10001);
                }
                else
                {
                    fragment.handlerHolder.sendEmptyMessage(99);
                }
            }
            else
            {
                fragment.handlerHolder.sendEmptyMessage(10002);
            }
        }
        else
        {
            fragment.handlerHolder.sendEmptyMessage(10002);
        }
    }
}
