/*
 * Exposes app actions to the page's JavaScript. The page can open recharge and close this screen,
 * open the main screen with the gotoProduct flag set, open a web link in an outside app, close
 * through a callback, and change the title. Only the title update is posted to the handler. The
 * other methods call startActivity or the listener directly from the bridge thread, and closing is
 * left to the owner through CloseListener.
 */
package com.bellerix.yplan.utils.webinterface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.bellerix.yplan.activity.MainActivity;
import com.bellerix.yplan.activity.web.RechargeNewActivity;

public class OpenBankDepositoryJavaScriptInterface {
    private Activity activity;
    private Context context;
    private TextView title_txt;
    private Handler handler;
    private CloseListener mListener;
    public OpenBankDepositoryJavaScriptInterface(
            Context context,TextView title_txt,Handler handler, Activity activity, CloseListener listener) {
        this.context = context;
        this.title_txt = title_txt;
        this.handler = handler;
        this.activity = activity;
        mListener = listener;
    }
    @JavascriptInterface
    public void recharge(){
        context.startActivity(new Intent(context, RechargeNewActivity.class));
        activity.finish();
    }

    @JavascriptInterface
    public void product(){
        context.startActivity(new Intent(context,MainActivity.class).putExtra("gotoProduct",true));
    }
    /**
     * Opens the address in an outside viewer via ACTION_VIEW with the browsable category;
     * addresses that are not http or https return before startActivity, e.g. a file: address does
     * nothing.
     */
    @JavascriptInterface
    public void Pdf(String  url){
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        if (!isWebUri(content_url)) {
            return;
        }
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(content_url);
        context.startActivity(intent);
    }

    /**
     * True only for http or https schemes, compared case-insensitively; a relative address has a
     * null scheme and fails, since equalsIgnoreCase(null) is false.
     */
    private static boolean isWebUri(Uri uri) {
        String scheme = uri.getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * Hands closing to the owner's listener, which must be non-null; runs on the bridge thread.
     */
    @JavascriptInterface
    public void close() {
        mListener.closeAc();
    }
    /**
     * 改变标题
     * @param title
     */
    @JavascriptInterface
    public void updateTitle(final String title){
        handler.post(new Runnable() {
            @Override
            public void run() {
                title_txt.setText(title);
            }
        });
    }
    /**
     * Implemented by the owner to close the screen when the page asks.
     */
    public interface CloseListener{
        void closeAc();
    }
}
