/*
 * Exposes a back() method to JavaScript in a WebView, and calling it finishes the wrapped
 * Activity.
 */
package com.bellerix.yplan.utils.webinterface;

import android.app.Activity;
import android.webkit.JavascriptInterface;

public class WantLoanJavaScriptInterface {
    private Activity activity;

    public WantLoanJavaScriptInterface(Activity activity) {
        this.activity = activity;
    }

    /**
     * 关闭本页面，返回上一个页面
     */
    @JavascriptInterface
    public void back() {
        activity.finish();
    }
}
