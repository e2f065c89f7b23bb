/*
 * Lets a web page finish the activity passed to the constructor or change a header's text.
 * updateTitle posts to the TextView so that setText runs on the UI thread rather than the
 * JavaScript bridge thread.
 */
package com.bellerix.yplan.utils.webinterface;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

public class BankcarnewJavaScriptInterface {
    private Context mcontext;
    private Handler mhandler;
    private Activity mactivity;
    private TextView mheaderText;

    public BankcarnewJavaScriptInterface(Context context, Handler handler,TextView headerText,Activity activity) {
        mcontext = context;
        mhandler = handler;
        mheaderText = headerText;
        mactivity = activity;
    }

    @JavascriptInterface
    public void close(){
        mactivity.finish();
    }

    @JavascriptInterface
    public void updateTitle(final String title){
        mheaderText.post(new Runnable() {
            @Override
            public void run() {
                mheaderText.setText(title);
            }
        });
    }



}
