/*
 * Lets red packet pages open a record detail screen, broadcast a share request and set the title.
 * The int overload of id and updateTitle are posted to the handler. The string overload of id and
 * share run directly on the bridge thread. Share uses the ConstUtil.RED_RULE action with title,
 * image, url and text extras, for whichever receiver registered for it.
 */
package com.bellerix.yplan.utils.webinterface;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.bellerix.yplan.activity.scatterd.ScatteredRecordInfoActivity;
import com.bellerix.yplan.utils.ConstUtil;
import com.bellerix.yplan.utils.Utils;

public class RedpacketExplainJavaScriptInterface {
    private Context mContext;
    private Utils utils;
    private TextView titleView;
    private Handler handler;
    public RedpacketExplainJavaScriptInterface(
            Context mContext, TextView titleView, Handler handler) {
        this.mContext = mContext;
        this.titleView = titleView;
        utils = new Utils();
        this.handler = handler;
    }

    /**
     * Opens the record detail screen with status in the id extra, converted to text; e.g. status 3
     * gives "3".
     */
    @JavascriptInterface
    public void id(final int status, int redpacketId, int total_amount, String ybzx_send_voice_content) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                mContext.startActivity(new Intent(mContext, ScatteredRecordInfoActivity.class).putExtra("id",status+""));
            }
        });
    }

    /**
     * The RED_RULE action is set, but setClass makes the intent explicit, so it goes straight to
     * the detail screen.
     */
    @JavascriptInterface
    public void id(String id) {
        Intent intent = new Intent(ConstUtil.RED_RULE);
        intent.setClass(mContext, ScatteredRecordInfoActivity.class);
        intent.putExtra("id", id);
        mContext.startActivity(intent);
    }

    /**
     * Unlike id, this intent has no target class and is broadcast to receivers of RED_RULE.
     */
    @JavascriptInterface
    public void share(String title, String img_url, String url, String context) {
        Intent intent = new Intent(ConstUtil.RED_RULE);
        intent.putExtra("title", title);
        intent.putExtra("img_url", img_url);
        intent.putExtra("url", url);
        intent.putExtra("context", context);
        mContext.sendBroadcast(intent);
    }
    /**
     * Sets the header to title through the handler.
     */
    @JavascriptInterface
    public void updateTitle(final String title, int redpacketId, int total_amount, String mv_url){
        handler.post(new Runnable() {
            @Override
            public void run() {
                titleView.setText(title);
            }
        });

    }

}
