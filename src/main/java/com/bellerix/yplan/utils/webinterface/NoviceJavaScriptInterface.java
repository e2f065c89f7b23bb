/*
 * Bridges a web page's JavaScript to the hosting activity, so the page can close the screen, set
 * the header title, open product details or login, and open the contact screen. JavaScript bridge
 * calls arrive off the UI thread, so each method posts its work. The title and back calls post to
 * the header view's queue, and the navigation calls post to the supplied handler. The header view
 * and the right-side button are shared by those posted runnables.
 */
package com.bellerix.yplan.utils.webinterface;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellerix.yplan.activity.discovery.ContactUsActivity;
import com.bellerix.yplan.activity.fast.RapidinvestmentdetailsActivity;
import com.bellerix.yplan.activity.login.LoginActivity;
import com.bellerix.yplan.service.UserInfoService;

public class NoviceJavaScriptInterface{
    private Activity mActivity;
    private Handler handler;

    private UserInfoService realmService;
    private TextView headtext;
    private RelativeLayout discovery_right_btn;
    public NoviceJavaScriptInterface(Activity activity, UserInfoService realmService,Handler handler, TextView headtext, RelativeLayout discovery_right_btn) {
        this.realmService = realmService;
        this.mActivity = activity;
        this.handler = handler;
        this.headtext = headtext;
        this.discovery_right_btn = discovery_right_btn;
    }

    /**
     * Finishes the hosting activity; posting through the header view puts finish() on the UI
     * thread rather than the bridge thread.
     */
    @JavascriptInterface
    public void back() {
        headtext.post(new Runnable() {
            @Override
            public void run() {
                mActivity.finish();
            }
        });
    }

    /**
     * Shows the page's title in the header and shows the right button only when the title equals
     * one exact string; any other title, including null, hides it, because equals is called on the
     * constant.
     */
    @JavascriptInterface
    public void updateTitle(final String head) {
        headtext.post(new Runnable() {
            @Override
            public void run() {
                headtext.setText(head);
                if("了解银多".equals(head)) {
                    discovery_right_btn.setVisibility(View.VISIBLE);
                }else{
                    discovery_right_btn.setVisibility(View.GONE);
                }
            }
        });
    }
    /**
     * Opens product details with the id passed as the productId extra, then finishes this screen,
     * removing it from the back stack.
     */
    @JavascriptInterface
    public void buy(final String id) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                mActivity.startActivity(new Intent(mActivity, RapidinvestmentdetailsActivity.class).putExtra("productId",id));
                mActivity.finish();
            }
        });
    }
    /**
     * Opens login, then finishes this screen, the same way buy does.
     */
    @JavascriptInterface
    public void register() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
                mActivity.finish();
            }
        });
    }
    /**
     * Opens the contact screen without finishing, so this page stays beneath it.
     */
    @JavascriptInterface
    public void kefu() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                mActivity.startActivity(new Intent(mActivity, ContactUsActivity.class));
            }
        });
    }

}
