/*
 * Top-level fund safety bridge. getInfo opens the detail web screen with url and title.
 * updateTitle sets the header through a post on the header view so it runs on the UI thread.
 */
package com.bellerix.yplan.utils.webinterface;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;
import com.bellerix.yplan.activity.web.SafeAssuranceWebActivity;

/**
 * 资金安全保障
 */
public class SafetyAssuranceJavaScriptInterface {
    private Context mContext;
    private WebView webView;
    private TextView head;
    public SafetyAssuranceJavaScriptInterface(Context mContext, WebView webView, TextView head) {
        this.mContext = mContext;
        this.webView = webView;
        this.head = head;
    }

    @JavascriptInterface
    public void getInfo(String url,String title){
        Intent intent = new Intent(mContext,SafeAssuranceWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // Fixed at false here, whereas the second-level bridge passes its constructor flag.
        intent.putExtra("money_flow", false);
        mContext.startActivity(intent);
    }
    @JavascriptInterface
    public void updateTitle(final String name){
        head.post(new Runnable() {
            @Override
            public void run() {
                head.setText(name);
            }
        });
    }

}
