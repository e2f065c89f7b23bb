/*
 * Lets a web page set the native header title and close its activity. The constructor makes
 * relativeLayout call the page's pageBack() on click, so the page script handles that back
 * control. Title changes go through mheadertext.post.
 */
package com.bellerix.yplan.utils.webinterface;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;

public class ExchangeRedJavaScriptInterface {

    private Context mcontext;
    private Handler mhandler;
    private Activity mactivity;
    private RelativeLayout relativeLayout;

    /**
     * Header text that title sets.
     */
    private TextView mheadertext;

    //构造函数
    public ExchangeRedJavaScriptInterface(final Context mcontext, Handler mhandler,
                                          TextView headertext, RelativeLayout relativeLayout,
                                          Activity mactivity, final WebView webView) {
        this.relativeLayout = relativeLayout;
        this.mcontext = mcontext;
        this.mhandler = mhandler;
        this.mheadertext = headertext;
        this.mactivity = mactivity;
        // Set once, here; each click runs pageBack() in the webView passed in.
        this.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.loadUrl("javascript:pageBack()");
            }
        });
    }

    /**
     * @Description: 设置标题
     * @param title
     */
    @JavascriptInterface
    public void title(final String title) {
        // View.post runs setText on the UI thread, not on the thread that delivers the JavaScript
        // call.
        mheadertext.post(new Runnable() {
            public void run() {
                mheadertext.setText(title);
            }
        });
    }

    /**
     * @Title: close
     * @Description: 关闭页面
     * @return: void
     */
    @JavascriptInterface
    public void close() {
        // Finishes the activity given to the constructor, not mcontext.
        mactivity.finish();
    }

}
