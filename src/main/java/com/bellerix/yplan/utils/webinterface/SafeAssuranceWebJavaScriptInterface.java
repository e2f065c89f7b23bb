/*
 * Links a fund safety page to the app. getInfo opens a second-level page with a url and title,
 * updateTitle forwards to the owner's listener, and share broadcasts under the plain "share"
 * action. The fromMoneyFlow flag from the constructor is passed to each second-level page as
 * money_flow.
 */
package com.bellerix.yplan.utils.webinterface;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.bellerix.yplan.activity.web.SafeAssuranceSecondWebActivity;

/**
 * 资金安全保障
 */
public class SafeAssuranceWebJavaScriptInterface {
    private Context mContext;
    private boolean fromMoneyFlow;
    private OnUpdateTitleListener listener;
    public SafeAssuranceWebJavaScriptInterface(Context mContext, boolean fromMoneyFlow, OnUpdateTitleListener listener) {
        this.mContext = mContext;
        this.fromMoneyFlow = fromMoneyFlow;
        this.listener = listener;
    }

    @JavascriptInterface
    public void getInfo(String url,String title){
        Intent intent = new Intent(mContext,SafeAssuranceSecondWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("money_flow", fromMoneyFlow);
        mContext.startActivity(intent);
    }

    /**
     * Forwards title and redpacketId to the listener, which receives redpacketId as its status
     * argument; this runs on the bridge thread, so the listener must move view work to the UI
     * thread itself.
     */
    @JavascriptInterface
    public void updateTitle(String title, int redpacketId, int total_amount, String mv_url){
        listener.update(title,redpacketId);
    }

    @JavascriptInterface
    public void share(String title, String img_url, String url, String context) {
        // The title goes in the "title2" extra, not "title" as in the other share bridges.
        Intent intent = new Intent("share");
        intent.putExtra("title2", title);
        intent.putExtra("img_url", img_url);
        intent.putExtra("url", url);
        intent.putExtra("context", context);
        mContext.sendBroadcast(intent);
    }

    /**
     * 修改title
     */
    public interface OnUpdateTitleListener{
        void update(String title,int status);
    }
}
