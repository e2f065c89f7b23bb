/*
 * Lets a feedback web page ask to go back: back sends a broadcast with action ConstUtil.FEEDBACK
 * and no extras, leaving the rest to any receiver of that action.
 */
package com.bellerix.yplan.utils.webinterface;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.bellerix.yplan.utils.ConstUtil;

/**
 * 反馈-web接口
 */
public class FeedBackJavaScriptInterface {
    private Context context;

    public FeedBackJavaScriptInterface(Context context) {
        this.context = context;
    }

    /**
     * @Title: back
     * @Description: 返回
     * @return: void
     */
    @JavascriptInterface
    public void back() {
        Intent intent = new Intent(ConstUtil.FEEDBACK);
        context.sendBroadcast(intent);
    }
}
