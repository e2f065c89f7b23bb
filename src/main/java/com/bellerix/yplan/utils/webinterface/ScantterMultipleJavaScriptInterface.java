/*
 * Bridge for a multiple-record web list that sets the title, closes or finishes the screen, hides
 * or shows a sort bar and opens a record detail screen. It also hands password requests to the
 * owner's listener. close() only sends message 10001, so the owner's handler decides what that
 * does. back(), title and bar changes are posted through the same handler. The password calls and
 * id run directly on the bridge thread.
 */
package com.bellerix.yplan.utils.webinterface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellerix.yplan.activity.scatterd.ScatteredRecordInfoActivity;
import com.bellerix.yplan.utils.ConstUtil;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.widget.ChildWebView;

public class ScantterMultipleJavaScriptInterface {
    private Utils utils;
    private Context mContext;
    private TextView titleView;
    private Handler mhandler;
    private TextView mright;
    private Activity mactivity;
    private RelativeLayout mback;
    private ChildWebView webView;
    private MultiplezrJSListener jsListener;
    private RelativeLayout mrl_paixu;
    /**
     * The relativeLayout argument becomes the bar that isHidden toggles.
     */
    public ScantterMultipleJavaScriptInterface(Context mContext, Activity activity, TextView headtext, Handler handler, MultiplezrJSListener jsListener,RelativeLayout relativeLayout) {
        this.mContext = mContext;
        this.titleView = headtext;
        utils = new Utils();
        this.mhandler = handler;
        this.mactivity = activity;
        this.jsListener = jsListener;
        this.webView = webView;
        this.mrl_paixu = relativeLayout;
    }

    @JavascriptInterface
    public void toast(final String text){
        utils.Toast(text,mContext);
    }
    @JavascriptInterface
    public void close() {
        // Sends message 10001 to the handler and does nothing else here.
        mhandler.sendEmptyMessage(10001);
    }
    /**
     * 改变标题
     * @param title
     */
    @JavascriptInterface
    public void updateTitle(final String title, int index, int ID, String productType){
        mhandler.post(new Runnable() {
            @Override
            public void run() {
                titleView.setText(title);
            }
        });
    }

    @JavascriptInterface
    public void back() {
        mhandler.post(new Runnable() {
            @Override
            public void run() {
                mactivity.finish();
            }
        });
    }
    /**
     * Called on the bridge thread; the listener must switch threads for any UI work.
     */
    @JavascriptInterface
    public void getPassword(){
        jsListener.getPassword();
    }

    @JavascriptInterface
    public void setPassword(){
        jsListener.setPassword();
    }

    /**
     * Hides the bar for exactly "1" and shows it otherwise; equals is called on hidden, so it must
     * not be null.
     */
    @JavascriptInterface
    public void isHidden(final String hidden){
        mhandler.post(new Runnable() {
            @Override
            public void run() {
                if(hidden.equals("1")){
                    mrl_paixu.setVisibility(View.GONE);
                }else{
                    mrl_paixu.setVisibility(View.VISIBLE);
                }
            }
        });

    }
    /**
     * Explicit intent to the detail screen carrying id, repayStatus and from set to "web".
     */
    @JavascriptInterface
    public void id(String id, String repayStatus){
        Intent intent = new Intent(ConstUtil.RED_RULE);
        intent.setClass(mContext, ScatteredRecordInfoActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("from","web");
        intent.putExtra("repayStatus",repayStatus);
        mContext.startActivity(intent);
    }

    /**
     * Owner callbacks; this bridge calls getPassword and setPassword.
     */
    public interface MultiplezrJSListener{
        void getPassword();
        void setPassword();
        void loadFinish();
    }
}
