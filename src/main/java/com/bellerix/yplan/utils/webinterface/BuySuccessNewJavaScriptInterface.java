/*
 * JavaScript bridge for a purchase result page: share hands its four strings to a
 * BuySuccessResultListener on the bridge thread, and updateTitle changes the title TextView
 * through a Handler.
 */
package com.bellerix.yplan.utils.webinterface;

import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.bellerix.yplan.activity.web.BuySuccessNewActivity;

public class BuySuccessNewJavaScriptInterface {
    private Context context;
    private Handler handler;
    private TextView title_txt;
    private BuySuccessNewActivity.BuySuccessResultListener shareListener;
    public BuySuccessNewJavaScriptInterface(Context context,TextView title_txt
            ,BuySuccessNewActivity.BuySuccessResultListener shareListener) {
        this.context = context;
        this.title_txt = title_txt;
        this.shareListener = shareListener;
        // new Handler() binds to the constructing thread's Looper, so building this object on the
        // main thread makes updateTitle's post run setText there.
        handler = new Handler();
    }
    @JavascriptInterface
    public void share(String title,String msg,String url,String imgurl){
        // Runs on the JavaScript bridge thread; the listener must switch to the UI thread before
        // touching views.
        shareListener.onResult(title,msg,url,imgurl);
    }


    @JavascriptInterface
    public void updateTitle(final String title){
        handler.post(new Runnable() {
            @Override
            public void run() {
                title_txt.setText(title);
            }
        });
    }


}
