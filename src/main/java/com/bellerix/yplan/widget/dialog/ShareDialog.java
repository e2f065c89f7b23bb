/*
 * A bottom sheet that shares a web-page link to WeChat. Each constructor starts loading a
 * thumbnail bitmap through Glide and stores the title, link and description. onCreate places the
 * sheet at the bottom of the screen and attaches a click listener to each of the two share options
 * and to the cancel text. sendToWeChat builds the web-page message from the stored fields plus
 * thumbImage and sends it to the scene the caller chooses.
 */
package com.bellerix.yplan.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.MyApplication;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.EventCodes;

public class ShareDialog extends Dialog {

    private WindowManager.LayoutParams layoutParams;
    private IWXAPI wxApi;
    private String appId = "YOUR_WECHAT_APP_ID"; // 填应用AppId
    private String title;
    private String description;
    private String webpageUrl;
    /**
     * Package-private. sendToWeChat reads it at send time, so a share started before it is
     * assigned carries whatever value it holds at that moment.
     */
    Bitmap thumbImage;


    public ShareDialog(Context context, String title, String imgurl, String url, String des) {
        super(context);
        // The load is bound to the application context, so it is not cancelled with this dialog or
        // its Activity. It starts before the dialog is shown.
        Glide.with(MyApplication.appContext).asBitmap().load(imgurl).into(new UrlBitmapTarget(this));
        this.title = title;
        this.webpageUrl = url;
        this.description = des;
    }

    public ShareDialog(Context context, String title, int resourceId, String url, String des) {
        super(context);
        Glide.with(MyApplication.appContext).asBitmap().load(resourceId).into(new BitmapTarget(this));
        this.title = title;
        this.webpageUrl = url;
        this.description = des;
    }

    /**
     * A null type gives only the current millisecond count as text. Otherwise the type is
     * prefixed, so "webpage" yields "webpage" followed by those digits.
     */
    private String makeTransaction(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    void sendToWeChat(int scene) {
        // A new API object is created and registered with the app id on every call, so each share
        // registers again.
        wxApi = WXAPIFactory.createWXAPI(MyApplication.appContext, appId, true);
        wxApi.registerApp(appId);  //注册微信
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.setThumbImage(thumbImage);
        msg.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = makeTransaction("webpage");
        req.message = msg;
        // scene is passed through unchanged. The SDK's SendMessageToWX.Req constants distinguish a
        // chat from the timeline.
        req.scene = scene;
        req.transaction = "share";
        boolean result = wxApi.sendReq(req);
        // sendReq only reports whether the request was handed to WeChat, not whether the share
        // succeeded. That flag is just logged.
        Log.e("结果", String.valueOf(result));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题
        setContentView(R.layout.dialog_bottom_share);
        findViewById(R.id.ll_pengyouquan).setOnClickListener(new MomentsShareClickListener(this));
        findViewById(R.id.ll_weixin).setOnClickListener(new WeChatShareClickListener(this));
        findViewById(R.id.tv_cancel).setOnClickListener(new DismissClickListener(this));
        // getAttributes returns the window's own parameter object, so setting its width to
        // MATCH_PARENT stretches the sheet across the screen. setCancelable(false) stops the back
        // key from closing it.
        layoutParams = getWindow().getAttributes();
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.transparent);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        setCancelable(false);

    }

    @Override
    public void setOnShowListener(@Nullable OnShowListener listener) {
        super.setOnShowListener(listener);
        // The analytics event fires each time a show listener is registered, not each time the
        // dialog appears.
        MobclickAgent.onEvent(MyApplication.appContext, EventCodes.tFxtcym);
    }
}
