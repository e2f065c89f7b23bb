/*
 * Lets a web page's JavaScript call back(), which sends a broadcast with action ConstUtil.INTEGRAL
 * through the stored context; the receiver decides what happens next.
 */
package com.bellerix.yplan.utils.webinterface;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.bellerix.yplan.utils.ConstUtil;

public class AssetsIntegralJavaScriptInterface {
    private Context mContext;
    public AssetsIntegralJavaScriptInterface(Context context) {
        mContext = context;
    }
    /**
     * 点击返回时发送广播
     */
    @JavascriptInterface
    public void back(){
        Intent intent = new Intent(ConstUtil.INTEGRAL);
        mContext.sendBroadcast(intent);
    }
}
