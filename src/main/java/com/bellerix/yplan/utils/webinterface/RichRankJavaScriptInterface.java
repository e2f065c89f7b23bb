/*
 * Lets a ranking page broadcast a share request under the ConstUtil.RICHRANK action, with title,
 * image, url and text extras, and read back a string fixed at construction.
 */
package com.bellerix.yplan.utils.webinterface;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.bellerix.yplan.utils.ConstUtil;

public class RichRankJavaScriptInterface {
    private Context mContext;
    private String result;
    public RichRankJavaScriptInterface(Context mContext, String result) {
        this.mContext = mContext;
        this.result = result;
    }

    @JavascriptInterface
    public void share(String title, String img_url, String url, String context) {
        System.out.println("土豪榜   分享");
        Intent intent = new Intent(ConstUtil.RICHRANK);
        intent.putExtra("title", title);
        intent.putExtra("img_url", img_url);
        intent.putExtra("url", url);
        intent.putExtra("context", context);
        mContext.sendBroadcast(intent);
    }
    /**
     * Returns the string given to the constructor, so the page can fetch data the app prepared;
     * the value does not change after construction.
     */
    @JavascriptInterface
    public String load(){
        return result;
    }
}
