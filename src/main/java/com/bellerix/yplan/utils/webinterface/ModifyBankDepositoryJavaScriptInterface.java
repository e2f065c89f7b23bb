/*
 * Connects the bank depository page to native navigation: close finishes the host, product opens
 * MainActivity with gotoProduct=true, recharge opens RechargeNewActivity and then finishes the
 * host, and updateTitle sets the header text through the handler. The activity passed in must be
 * non-null for close and recharge to work.
 */
package com.bellerix.yplan.utils.webinterface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.bellerix.yplan.activity.MainActivity;
import com.bellerix.yplan.activity.web.RechargeNewActivity;

/**
 * 该类是修改存管信息js方法
 */
public class ModifyBankDepositoryJavaScriptInterface {

    private TextView title_txt;
    private Context context;
    private Handler handler;
    private Activity activity;
    public ModifyBankDepositoryJavaScriptInterface(Context context, TextView title_txt, Handler handler,Activity activity) {
        this.context = context;
        this.title_txt = title_txt;
        this.handler = handler;
        this.activity = activity;
    }

    /**
     * js注入方法退出页面
     */
    @JavascriptInterface
    public void close(){
        activity.finish();
    }

    /**
     * js注入方法跳到首页
     */
    @JavascriptInterface
    public void product(){
        context.startActivity(new Intent(context,MainActivity.class).putExtra("gotoProduct",true));
    }

    /**
     * js注入方法充值
     */
    @JavascriptInterface
    public void recharge(){
        // The recharge screen is started before the host finishes, so backing out of recharge
        // skips this page because it is no longer on the back stack.
        context.startActivity(new Intent(context,RechargeNewActivity.class));
        activity.finish();

    }


    /**
     * 此方法是给js注入的方法且可以修改页面的title
     * @param title
     */
    @JavascriptInterface
    public void updateTitle(final String title) {
        // The title change is posted to the handler's looper, so title_txt is updated there rather
        // than on the thread that delivered the script call.
        handler.post(new Runnable() {

            @Override
            public void run() {
                title_txt.setText(title);
            }
        });
    }

}
