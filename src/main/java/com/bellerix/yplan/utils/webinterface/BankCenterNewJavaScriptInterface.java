/*
 * JavaScript bridge for a bank card web page. Some methods open native bank card screens with
 * Intents, some forward to a BankCenterNewJSListener, close finishes the hosting activity, and
 * updateTitle sets a header TextView.
 */
package com.bellerix.yplan.utils.webinterface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.bellerix.yplan.activity.bankcard.BankCardNameActivity;
import com.bellerix.yplan.activity.bankcard.BindBankCardResultActivity;
import com.bellerix.yplan.activity.bankcard.ModifyBankMobileActivity;

public class BankCenterNewJavaScriptInterface {
    private Context mContext;
    private BankCenterNewJSListener mBankCenterNewJSListener;
    private TextView headtext;

    public BankCenterNewJavaScriptInterface(Context context, BankCenterNewJSListener bankCenterNewJSListener, TextView mheadtext) {
        mContext = context;
        mBankCenterNewJSListener = bankCenterNewJSListener;
        headtext = mheadtext;
    }
    /**
     * Called directly on the JavaScript bridge thread, not the UI thread, so implementations that
     * touch views must switch threads.
     */
    public interface BankCenterNewJSListener{
        void setPassword();
        void getPassword();
        void loadFinish();
    }

    /**
     * The catchCode argument is not read; only ModifyBankMobileActivity is opened.
     */
    @JavascriptInterface
    public void setBankMobile(String catchCode){
        mContext.startActivity(new Intent(mContext, ModifyBankMobileActivity.class));
    }
    @JavascriptInterface
    public void setPassword(){
        mBankCenterNewJSListener.setPassword();
    }
    @JavascriptInterface
    public void getPassword(){
        mBankCenterNewJSListener.getPassword();
    }
    /**
     * catchCode is passed under extra "name" and bankname under "notice".
     */
    @JavascriptInterface
    public void setBankName(String catchCode,String bankname){
        mContext.startActivity(new Intent(mContext, BankCardNameActivity.class).putExtra("name",catchCode).putExtra("notice",bankname));
    }
    /**
     * The context is cast to Activity here, so it must be one or this throws ClassCastException.
     */
    @JavascriptInterface
    public void close(){
        ((Activity)mContext).finish();
    }
    /**
     * Opens the result screen with fixed extras status "0" and from "8".
     */
    @JavascriptInterface
    public void success(){
        mContext.startActivity(new Intent(mContext, BindBankCardResultActivity.class).putExtra("status","0").putExtra("from","8"));
    }
    @JavascriptInterface
    public void loadFinish(){
        mBankCenterNewJSListener.loadFinish();
    }

    @JavascriptInterface
    public void updateTitle(final String title){
        // Posting to the TextView runs setText on the UI thread, since bridge calls arrive on
        // another thread.
        headtext.post(new Runnable() {
            @Override
            public void run() {
                headtext.setText(title);
            }
        });
    }
}
