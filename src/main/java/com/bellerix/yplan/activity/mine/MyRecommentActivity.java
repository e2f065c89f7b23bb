/*
 * Shows the user's referral page: a QR code image, the referral code and the number of people
 * recommended, with buttons to share to WeChat, copy the code, open an invitation page or open the
 * record list. onCreate sets up the helpers, loads the QR image and starts the request through
 * loadRecommendInfo, whose callback object receives this activity. handlerMessage reacts to
 * message codes, and its case 0 reads recomment to fill the text views. Until recomment is set,
 * the click handler ignores every button except back and the record list, because the other
 * branches read it.
 */
package com.bellerix.yplan.activity.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.web.InvitationWebViewActivity;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.model.Recomment;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.ConstUtil;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.SdcardUtil;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.utils.permission.NewPermissionUtil;

import java.io.File;
import java.util.HashMap;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_user_recommend)
public class MyRecommentActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {



    @ViewInject(R.id.my_recommend_ewm)
    ImageView qrImage;

    @ViewInject(R.id.my_recommend_ewm_txt)
    private TextView qrText;

    @ViewInject(R.id.my_recommend_code)
    private TextView codeText;

    @ViewInject(R.id.recommend_num_txt)
    private TextView numText;

    private AnimatedProgressDialog loadingHelper;

    HandlerUtils.HandlerHolder handlerHolder;//通知Handler
    Context context;
    Utils utils; //工具类
    Gson gson;

    /**
     * Read once in onCreate and sent as "mm" with the recommend request.
     */
    private String token;//用户token

    UserInfoService userManager;

    NewPermissionUtil permissionUtil;

    /**
     * Null until the referral data is loaded; viewOnCilik, shareWebpage and handlerMessage case 0
     * all read it.
     */
    Recomment recomment;

    /**
     * Read by shareWebpage as the WeChat message thumbnail.
     */
    Bitmap thumbBitmap;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils = new Utils();
        context = this;
        // The font tag colours only the reward wording; Html.fromHtml turns the markup into styled
        // text.
        qrText.setText(Html.fromHtml("让好友用手机扫描二维码注册，好友投资后，您可以获得<font color='#ff7700'>返现奖励</font>"));
        loadingHelper = AnimatedProgressDialog.create(context);
        permissionUtil = new NewPermissionUtil(this);
        userManager = new UserInfoServiceImpl(this);
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        token = userManager.getVerifyCode();
        //2->加载二维码
        com.bumptech.glide.RequestBuilder request;
        // Uses the saved QR image in the ewm folder under the photo directory, named after the
        // user's phone number, when that file exists; otherwise the bundled mipmap is shown.
        if(SdcardUtil.getInstance().isFileExist(new File(ConstUtil.PHOTO_DIR+ "/ewm/", userManager.getUserInfo().getUserphonenumber()+".jpg"))){
            //获取发信人的二维码图片地址
            request = com.bumptech.glide.Glide.with(this.getApplicationContext()).load(ConstUtil.PHOTO_DIR+ "/ewm/"+userManager.getUserInfo().getUserphonenumber()+ ".jpg");
        } else {
            request = com.bumptech.glide.Glide.with(this.getApplicationContext()).load(Integer.valueOf(R.mipmap.ewm));
        }
        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) request
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)).skipMemoryCache(true)).dontAnimate()).into(qrImage);
        utils = new Utils();
        gson = new Gson();
        //加载用户推荐信息
        loadRecommendInfo();
    }






    /**
     *
     * 点击事件
     * @param v
     */
    @Event(value={R.id.my_recommend_friend_btn, R.id.my_recommend_activity_info_btn, R.id.my_recommend_cycle_btn, R.id.my_recommend_code ,R.id.my_recommend_record_btn,R.id.iv_header_left})
    private void viewOnCilik(View v) {
        // Back and the record list work before the referral data arrives; any other button returns
        // early while recomment is null, since each of those branches reads it.
        if (recomment == null && v.getId() != R.id.iv_header_left && v.getId() != R.id.my_recommend_record_btn) return;
        switch (v.getId()) {
            case R.id.iv_header_left://返回事件
                finish();
                break;
            case R.id.my_recommend_friend_btn://微信好友分享

                // Scene 0 in the WeChat SDK sends to a chat with a friend.
                shareWebpage(0);
                break;
            case R.id.my_recommend_activity_info_btn://邀请函
                // Opens the invitation page only when a network connection is reported; otherwise
                // a toast is shown.
                if(ConnectionNetWorkUtil.isConnectInternet(context))
                    context.startActivity(new Intent(context, InvitationWebViewActivity.class).putExtra("url", recomment.getAc_url()));
                else
                    new Utils().Toast("网络连接失败，请检查网络", context);
                break;
            case R.id.my_recommend_record_btn://推荐记录
                startActivity(new Intent(context, RecommentRecordActivity.class));
                break;
            case R.id.my_recommend_cycle_btn:
            // Scene 1 in the WeChat SDK posts to the moments timeline.
            shareWebpage(1);
                break;
            case R.id.my_recommend_code:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将ClipData内容放到系统剪贴板里。
                ClipData mClipData = ClipData.newPlainText("recomment",recomment.getReferralCode());
                clipboard.setPrimaryClip(mClipData);
                utils.Toast("推荐码复制成功！", context);
                break;
        }
    }

    /**
     * 加载用户推荐信息
     */
    private void loadRecommendInfo() {

        // Sends the token as "mm" to the recommend index path; the response goes to
        // MyRecommentRequestCallback, which holds this activity.
        HttpUtilsForYPlan httpUtilsForYPlan = new HttpUtilsForYPlan(context);
        HashMap<String, Object> args = new HashMap<>();
        args.put("mm", token);
        httpUtilsForYPlan.sendJava(
                com.bellerix.yplan.base.ObjectKeys.nonmajorKey, ApiPaths.recommendIndex,
                args, new MyRecommentRequestCallback(this)
        );

    }

    private String appId = "YOUR_WECHAT_APP_ID";
    private IWXAPI wxApi;

    /**
     * Builds a WeChat webpage share of the register page carrying the referral code, titled and
     * described from recomment; key becomes the share scene. It also starts an asynchronous Glide
     * bitmap load of recomment's thumb into MyRecommentBitmapTarget, and it creates and registers
     * the WeChat API with appId on every call.
     */
    private void shareWebpage(final int key) {
        com.bumptech.glide.RequestBuilder<Bitmap> mRequestBuilder =  com.bumptech.glide.Glide.with(this).asBitmap();
        mRequestBuilder.load(recomment.getThumb());
        mRequestBuilder.into(new MyRecommentBitmapTarget(this));
        wxApi = WXAPIFactory.createWXAPI(this,appId,true);
        wxApi.registerApp(appId);
        WXWebpageObject webpage = new WXWebpageObject();
       webpage.webpageUrl = "https://www.service.example/appwebc/index.php/Member/register/fx/code/"+recomment.getReferralCode();
        WXMediaMessage msg = new WXMediaMessage(webpage);

        msg.title = recomment.getTitle();
        msg.setThumbImage(thumbBitmap);
        msg.description = recomment.getDesc();
        SendMessageToWX.Req req  = new SendMessageToWX.Req();
        //生成唯一标识
        req.transaction = makeTransaction("webpage");
        req.message = msg;
        req.scene = key;


        req.transaction = "share";
        // sendReq returns whether the request was handed to WeChat; the result is only logged.
        boolean result =  wxApi.sendReq(req);
        Log.e("结果",String.valueOf(result));
    }

    /**
     * Returns the current time in milliseconds, prefixed by type unless type is null; "webpage"
     * gives "webpage" followed by the digits.
     */
    private String makeTransaction(String type){
        return type == null? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }

    @Override
    public void handlerMessage(Message msg) {
        // 10000 shows and 10001 hides the loading dialog; 10002 hides it and then falls through to
        // the 10003 network-failure toast.
        switch (msg.what) {
            case 10000:
                loadingHelper.showSafely(this);
                break;
            case 10001:
                loadingHelper.dismissSafely(this);
                break;
            case 10002://网络连接失败
                loadingHelper.dismissSafely(this);
            case 10003:
                utils.Toast("网络连接失败", this);
                break;
            case 0: //推荐码信息加载成功
                // Case 0 needs recomment already set; the code is shown in orange between brackets
                // and the count with 人 appended.
                codeText.setText(Html.fromHtml("1、您的推荐码    [  <font color='#ff9933'>"+recomment.getReferralCode()+"</font>  ]"));
                numText.setText(recomment.getNum()+"人");

                // Storage permission is asked only after the referral data has arrived; what
                // happens next is up to MyRecommentPermissionCallback.
                permissionUtil.externalStorage(new MyRecommentPermissionCallback(this));    //存储权限动态获取
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking: the page name started here must match the one ended in onPause.
        MobclickAgent.onPageStart("Y4-我的推荐页");
        MobclickAgent.onResume(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Y4-我的推荐页");
        MobclickAgent.onPause(this);
    }

}
