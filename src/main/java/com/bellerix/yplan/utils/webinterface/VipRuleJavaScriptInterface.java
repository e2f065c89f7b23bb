/*
 * Lets the VIP rule page set the header text, posted to the header view so it runs on the UI
 * thread. The bridge also exposes close, which has an empty body.
 */
package com.bellerix.yplan.utils.webinterface;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

/**
 * js调用后台接口&更改标题
 */
public class VipRuleJavaScriptInterface {
    private Context mContext;
    private TextView headerText;

    public VipRuleJavaScriptInterface(Context mContext, TextView headerText) {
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
     * Callable from the page, but its body is empty.
     */
    @JavascriptInterface
    public void close(){}
}
