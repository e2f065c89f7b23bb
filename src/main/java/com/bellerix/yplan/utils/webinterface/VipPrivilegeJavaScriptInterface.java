/*
 * Lets the VIP privilege page set the header title on the UI thread and signal back by
 * broadcasting ConstUtil.VIP_PRIVILEGE. The actual navigation is left to whichever receiver
 * listens for that action.
 */
package com.bellerix.yplan.utils.webinterface;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.bellerix.yplan.utils.ConstUtil;

/**
 * js调用后台接口&更改标题
 */
public class VipPrivilegeJavaScriptInterface {
    private Context mContext;
    private TextView headerText;

    public VipPrivilegeJavaScriptInterface(Context mContext, TextView headerText) {
        this.mContext = mContext;
        this.headerText = headerText;
    }

    @JavascriptInterface
    public void updateTitle(final String head) {
        headerText.post(new Runnable() {
            @Override
            public void run() {
                headerText.setText(head);
            }
        });
    }

    /**
     * Sends a broadcast with no extras; nothing is finished here.
     */
    @JavascriptInterface
    public void back(){
        Intent intent = new Intent(ConstUtil.VIP_PRIVILEGE);
        mContext.sendBroadcast(intent);
    }
}
