/*
 * Gives an invitation page two calls: updateTitle replaces the header text, and share broadcasts
 * the share fields on ConstUtil.INVITATION for a registered receiver to act on.
 */
package com.bellerix.yplan.utils.webinterface;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.bellerix.yplan.utils.ConstUtil;
import com.bellerix.yplan.utils.Utils;

/**
 * 注入js方法类~~~~~~~
 */
public class InvitationJavaScriptInterface {
    private Context mContext;
    private Utils utils;
    private TextView headerText;

    public InvitationJavaScriptInterface(Context context, TextView headerText) {
        this.mContext = context;
        this.headerText = headerText;
        utils = new Utils();
    }

    /**
     * 给js注入方法，只修改标题
     *
     * @param title //标题
     */
    @JavascriptInterface
    public void updateTitle(final String title, final int shouldShowShareButton, final int shouldShowHeader, final String rightTitle) {
        // Only title is used; the other three arguments are ignored but match the four-argument
        // updateTitle of the home bridge. The text is set through headerText.post, so it runs on
        // that view's UI thread.
        headerText.post(new Runnable() {

            @Override
            public void run() {
                headerText.setText(title);
            }
        });
    }

    @JavascriptInterface
    public void share(String title, String img_url, String url, String context) {
        // Unlike the home bridge's share, this intent uses the INVITATION action and carries no
        // banner extra.
        Intent intent = new Intent(ConstUtil.INVITATION);
        intent.putExtra("title", title);
        intent.putExtra("img_url", img_url);
        intent.putExtra("url", url);
        intent.putExtra("context", context);
        mContext.sendBroadcast(intent);
    }

}
