/*
 * Hosts a web feedback page in the Tencent SDK WebView and lets the user upload a photo from the
 * camera or the gallery. onCreate reads the page url and member id, builds the loading dialog,
 * handler and broadcast receiver, then calls loadActivityData to request member activity data,
 * reporting progress to the handler as numbered messages. initWebView loads the page with a
 * "discovery" JavaScript bridge, and FeedBackWebViewClient shows loading, arms a 60 second timeout
 * and keeps only same-site links in the view. The chooser popup and openCamera lead to
 * onActivityResult, which resolves the chosen file, and uploadPhoto compresses it to a fixed path
 * before posting it.
 */
package com.bellerix.yplan.activity.discovery;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.model.ApplyUnloadResultInfo;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.ConstUtil;
import com.bellerix.yplan.utils.SdcardUtil;
import com.bellerix.yplan.utils.URLUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.permission.NewPermissionUtil;
import com.bellerix.yplan.utils.webinterface.DiscoveryJavaScriptInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 发现页面反馈界面
 */
@ContentView(R.layout.activity_discovery_asset_audit)
public class DiscoveryFeedBackActivity extends BaseActivity implements
        ActivityCompat.OnRequestPermissionsResultCallback {


    @ViewInject(R.id.discovery_mainLayout)
    private LinearLayout mainLayout;
    @ViewInject(R.id.discovery_webview)
    WebView feedBackWebView;
    @ViewInject(R.id.net_unuseable_layout)
    RelativeLayout netUnuseableLayout;
    @ViewInject(R.id.discovery_title_text)
    private TextView titleTextView;
    @ViewInject(R.id.iv_header_left)
    private RelativeLayout leftBtnLayout;
    @ViewInject(R.id.discovery_right_img)
    private ImageView rightImgView;
    @ViewInject(R.id.discovery_right_txt)
    private TextView rightTxtView;
    @ViewInject(R.id.discovery_right_btn)
    private RelativeLayout rightBtnLayout;

    private RelativeLayout choosePictureButton, choosePhotoButton, chooseBackground;
    Context context;
    /**
     * Camera output target; openCamera sets it to test.jpg under PHOTO_DIR/bbs, the same path
     * onActivityResult rebuilds for request code 0.
     */
    private File photoFile;
    String url;
    /**
     * Source file for uploadPhoto, set by onActivityResult from either the camera path or the
     * gallery result.
     */
    private String imagePath;
    Handler handler;
    Gson gson;
    DiscoveryJavaScriptInterface jsInterface;// JS交互接口
    NewPermissionUtil permissionUtil;
    PopupWindow popupWindow;
    private ViewGroup popupView;
    /**
     * Verify code from UserInfoService, turned from null into an empty string in onCreate and
     * onResume; loadActivityData appends it to the request path.
     */
    private String memberId;
    UserInfoService userSession;
    /**
     * Page-load timeout timer, replaced at each load start in FeedBackWebViewClient and cancelled
     * on finish, on error and in onDestroy.
     */
    Timer timeoutTimer;
	 String interfaceTag;
	 int selectedIndex = -1;
     String callbackText,receivedContext,bbsValue,shopValue,receivedImgUrl,receivedTitle,receivedUrl,reportTargetList,riskTargetList;
	 List<String> reportTargetItems = new ArrayList<>();
	 List<String> riskTargetItems = new ArrayList<>();
	 ApplyUnloadResultInfo unloadResultInfo;
    AnimatedProgressDialog loadingDialog;
    private Utils utils = new Utils();
    private BroadcastReceiver discoveryReceiver;//发现界面的广播
    private IntentFilter discoveryFilter;//广播拦截器


    /**
     * 压缩并上传图片
     */
    private void uploadPhoto(int type) {

        //压缩图片
        new Utils().Toast("图片上传中...",context);

        // The compressed copy always goes to the same forum.jpg, so each upload overwrites the
        // previous one; compression runs before the network check, so it happens even when
        // offline.
        String saveUrl = ConstUtil.PHOTO_DIR+"/bbs/"+"forum.jpg";
        compressImage(imagePath,saveUrl);

        File image = new File(saveUrl);

        if (ConnectionNetWorkUtil.isConnectInternet(context)) {

            // Message 10000 goes to the handler before the request starts; when offline, 10003 is
            // sent instead and nothing is posted.
            handler.sendEmptyMessage(10000);

            RequestParams requestParams = new RequestParams("https://www.service-api.example/papic/Member/Safety/bbsUpload");
            requestParams.addBodyParameter("file", image);

            // The compressed file is sent as the "file" body part of a POST, and the result is
            // handled by UploadCallback, which receives this activity.
            x.http().request(HttpMethod.POST, requestParams, new UploadCallback(DiscoveryFeedBackActivity.this));

        } else {
            handler.sendEmptyMessage(10003);
        }


    }

    /**
     * 压缩图片
     * @param origPath 图片源路径
     * @param newPath 压缩后图片保存路径
     */
    public static void compressImage(String origPath, String newPath) {
        // The first pass only reads the image size (inJustDecodeBounds), so no pixels are loaded;
        // the flag is cleared before the real decode below.
        BitmapFactory.Options op = new BitmapFactory.Options();
        op.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(origPath, op);
        op.inJustDecodeBounds = false;
        //计算缩放比
        float w = op.outWidth;
        float h = op.outHeight;
        float s = 0;
        // The scale s is the longer side divided by 1024, or 1 when both sides are at most 1024.
        // Example: 4000x3000 gives s = 4000/1024 ≈ 3.906, and 800x600 gives s = 1.
        if (w > h && w > 1024) {
            s = w / 1024;
        } else if (w <= h && h > 1024) {
            s = h / 1024;
        } else {
            s = 1f;
        }
        if (s <= 0) s = 1;
        // inSampleSize takes s truncated to an int (3 for 3.906) to cut memory while decoding; the
        // decoder may round it down to a power of two, so the final size is set by the rescale
        // below.
        op.inSampleSize = (int) s;
        Bitmap bm = BitmapFactory.decodeFile(origPath, op);
        //缩放图片
        if (bm != null) {
            // Rescales to the original size divided by s, so the longer side ends at 1024:
            // 4000x3000 becomes 1024x768, and with s = 1 the size is unchanged.
            bm = Bitmap.createScaledBitmap(bm, (int) (w/s),  (int) (h/s), true);
        }
        FileOutputStream fos  = null;
        try {
            // The output file is opened before the bitmap null check, so when decoding fails the
            // file is still created but left empty; otherwise it holds a JPEG at quality 50.
            fos = new FileOutputStream(newPath);
            if (null != bm) {
                bm.compress(Bitmap.CompressFormat.JPEG, 50, fos);
            }
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 显示选择照片的弹出框
     */
    @SuppressLint("InflateParams")
    final void showChoosePhotoPopup() {

        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The chooser layout is shown full screen as a focusable PopupWindow, positioned over
        // mainLayout.
        popupView = (ViewGroup) layoutInflater.inflate(
                R.layout.discovery_choose_window, null, true);

        popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        // A background drawable is set so the focusable popup can be closed with the back key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(mainLayout, Gravity.CENTER_HORIZONTAL, 0, 30);

        choosePhotoButton = (RelativeLayout) popupView
                .findViewById(R.id.discovery_choose_photo_btn);

        choosePictureButton = (RelativeLayout) popupView
                .findViewById(R.id.discovery_choose_picture_btn);

        chooseBackground = (RelativeLayout) popupView.findViewById(R.id.discovery_choose_bg);

        // Creates the bbs folder that the camera and compression paths write into; mkdir makes
        // only this last level, so PHOTO_DIR itself must already exist.
        File dir = new File(ConstUtil.PHOTO_DIR + "/bbs/");

        if (!dir.exists()) {
            dir.mkdir();
        }

        // Each listener receives this activity; they are attached to the camera option, the
        // gallery option and the background respectively.
        choosePhotoButton.setOnClickListener(new CameraClickListener(this));
        choosePictureButton.setOnClickListener(new StorageClickListener(this));
        chooseBackground.setOnClickListener(new DismissClickListener(this));
    }

    /**
     * 打开摄像头
     */
    final void openCamera() {

        // The capture intent starts only when SdcardUtil reports storage available; otherwise a
        // toast is shown.
        if(SdcardUtil.getInstance().isEabled()){
            // 拍照后保存的照片位置
            photoFile = new File(ConstUtil.PHOTO_DIR + "/bbs/", "test.jpg");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // 指定照片存放位置
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(this, getPackageName() + ".file_provider", photoFile)
                    : Uri.fromFile(photoFile));
            // Request code 0 is matched by case 0 in onActivityResult, which reads the photo back
            // from the same test.jpg path.
            startActivityForResult(intent, 0);
        }else{
            utils.Toast("内存卡不可用",context);
        }

    }

    /**
     * 初始化WebView
     */
    final void initWebView() {

        // Password saving, form saving and file access are turned off; JavaScript is turned on
        // because the page talks to the app through the bridge added below.
        WebSettings settings = feedBackWebView.getSettings();

        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setAllowFileAccess(false);
        feedBackWebView.setVerticalScrollBarEnabled(false);

        feedBackWebView.setWebChromeClient(new FeedBackChromeClient());
        feedBackWebView.setWebViewClient(new FeedBackWebViewClient());

        // The bridge gets the handler and the title-bar views, plus the values interfaceTag and
        // the two target list strings hold at this moment; reassigning those fields later does not
        // reach the bridge.
        jsInterface = new DiscoveryJavaScriptInterface(context,interfaceTag,feedBackWebView,
                handler,titleTextView,leftBtnLayout,rightImgView,rightTxtView,rightBtnLayout,reportTargetList,riskTargetList);

        // Page scripts reach jsInterface under the JavaScript name discovery.
        feedBackWebView.addJavascriptInterface(jsInterface, "discovery");

        // url is the "url" intent extra read in onCreate.
        feedBackWebView.loadUrl(url);

        //设置长按事件
        feedBackWebView.setOnLongClickListener(new FeedBackLongClickListener(this));
    }

    /**
     * 按钮点击
     * @param view
     */
    @Event(R.id.net_unuseable_layout)
    private void onClick(View view) {

        // Tapping the no-network layout, bound through the @Event annotation, retries
        // loadActivityData.
        int id = view.getId();

        switch (id) {
            case R.id.net_unuseable_layout:
                loadActivityData();
                break;
        }
    }

    /**
     * 加载页面
     */
    public void loadActivityData() {

        // With a connection it posts 10000 and sends a GET for this member's activity data,
        // handled by FeedBackRequestCallback; without one it posts only 10012, the same code the
        // WebView client sends on a load error.
        if (ConnectionNetWorkUtil.isConnectInternet(context)) {

            //开启加载图标
            handler.sendEmptyMessage(10000);

            //网络请求，加载页面数据
            RequestParams params = new RequestParams("https://www.service-api.example/papic/Member/Activity/index/mm/"+memberId);
            x.http().request(HttpMethod.GET, params, new FeedBackRequestCallback(this));

        } else {

            //网络没有连接，发送没有网络消息
            handler.sendEmptyMessage(10012);
        }

    }

    /**
     * 接收startActivityForResult的回调
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data 返回数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK, such as a cancelled camera or picker, returns here, so
        // the cases below only run once a result was actually produced.
        if (resultCode != RESULT_OK) {
            return;
        }

        // 判断requestCode
        switch (requestCode) {

        // Camera result: openCamera's EXTRA_OUTPUT wrote the photo to test.jpg, so the path is
        // rebuilt here rather than read from data.
        case 0:
                // 拍照返回

                this.imagePath = ConstUtil.PHOTO_DIR+"/bbs/"+"test.jpg";
                uploadPhoto(1);

            break;
        // Gallery result (request code 1): the returned content URI is turned into a file path.
        case 1:
            // 从相册选择返回

            Uri uri = data.getData();
            String picPath = null;

            //图片路径
            String[] proj = { MediaStore.Images.Media.DATA };
            // Queries the MediaStore DATA column for the file path; if the cursor is null, the
            // column is missing or the cursor is empty, uri.getPath() is used instead, which is
            // only the URI's path part.
            Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
            if (cursor != null){
                //将光标移至开头
                int column_index = cursor.getColumnIndex(proj[0]);
                String image_path = column_index >= 0 && cursor.moveToFirst() ? cursor.getString(column_index) : uri.getPath();
                this.imagePath = image_path;
                //手动关闭去
                cursor.close();
                picPath = image_path;
            } else {
                picPath = uri.getPath();
            }
                // Both branches end here, so imagePath is picPath either way before the upload.
                this.imagePath = picPath;
                uploadPhoto(2);

            break;
            default:
                break;
            }
    }

    /**
     * 重写onCreate方法
     * @param savedInstanceState activity创建时传入的bundle
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //初始化界面各种参数
        context = this;
        // The screen must be started with a "url" extra; initWebView loads it and isOwnSite takes
        // the allowed host from it.
        url = getIntent().getStringExtra("url");
        loadingDialog = AnimatedProgressDialog.create(context);
        permissionUtil = new NewPermissionUtil(this);
        // The handler is created before loadActivityData runs, because that method posts messages
        // to it.
        handler = new FeedBackHandler(this);
        // feedBackWebView is used right after super.onCreate, so the xUtils view injection must
        // already have run.
        feedBackWebView.setOnTouchListener(new ScrollTouchListener(this));
        gson = new Gson();

        discoveryReceiver = new FeedBackReceiver(this);
        discoveryFilter = new IntentFilter(ConstUtil.DISCOVERY);
        // Listens for the ConstUtil.DISCOVERY action; onDestroy removes it with the matching
        // unregisterReceiver.
        context.registerReceiver(discoveryReceiver, discoveryFilter);//注册广播
        userSession = new UserInfoServiceImpl(context);
        memberId = userSession.getVerifyCode();
        // A null verify code becomes "", because string concatenation in loadActivityData would
        // otherwise append the text null to the request path.
        if (memberId == null) {
          memberId ="";
        }

        loadActivityData();

    }

    /**
     * 销毁
     */
    @Override
    protected void onDestroy() {
        // Cancels any pending timeout so its task won't run after the activity is gone;
        // unregisterReceiver throws IllegalArgumentException for a receiver that isn't registered,
        // so it relies on the registration made in onCreate.
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        context.unregisterReceiver(discoveryReceiver);
        super.onDestroy();
    }

    /**
     * 重写onPause方法，便于统计数据使用
     */
    @Override
    public void onPause() {
        super.onPause();
        // onPageEnd here and onPageStart in onResume use the same page name so the analytics agent
        // can pair them.
        MobclickAgent.onPageEnd("其他");
        MobclickAgent.onPause(this);
    }

    /**
     * 重写onResume方法，便于统计数据使用
     */
    @Override
    public void onResume() {
        super.onResume();
        // The verify code is read again on every resume, so a login change made on another screen
        // reaches the next loadActivityData.
        userSession = new UserInfoServiceImpl(context);
        memberId = userSession.getVerifyCode();

        if (memberId == null) {
          memberId ="";
        }

        MobclickAgent.onPageStart("其他");
        MobclickAgent.onResume(this);
    }

    /** True for an https link on the host of the url this screen was opened with. */
    private boolean isOwnSite(String link) {
        // The allowed host comes from the url extra, so same-site means whichever site this screen
        // was opened with.
        return URLUtils.isOnSite(link, Uri.parse(url).getHost());
    }

    /**
     * 自定义WebViewClient，本站链接在当前WebView中打开，其他链接交给系统
     */
    final class FeedBackWebViewClient extends WebViewClient {
        final DiscoveryFeedBackActivity activity = DiscoveryFeedBackActivity.this;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Acts only while the loading dialog is showing, that is, for a load armed in
            // onPageStarted; it posts 10011 and stops the timeout timer created there.
            if (loadingDialog.isShowing()) {

                //发送加载成功消息
                handler.sendEmptyMessage(10011);

                timeoutTimer.cancel();    //计时器的终结
                timeoutTimer.purge();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // A new load is armed only when no dialog is showing, so a redirect in the middle of a
            // load keeps the first countdown.
            if (!loadingDialog.isShowing()) {

                //开启加载图标
                handler.sendEmptyMessage(10010);

                //设置超时倒计时
                if (timeoutTimer != null) {
                    // Any earlier timer is cancelled so that at most one timeout is pending.
                    timeoutTimer.cancel();
                }
                timeoutTimer = new Timer();
                FeedBackTimeoutTask task = new FeedBackTimeoutTask(this);

                // java.util.Timer runs the task first after 60000 ms, then repeats it every 1 ms
                // until the timer is cancelled.
                timeoutTimer.schedule(task, 60000, 1);
            }
        }

        // 出现错误
        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            // On an error during a load it posts 10012 and stops the countdown.
            if (loadingDialog.isProgressShowing()) {

                //发送加载失败消息
                handler.sendEmptyMessage(10012);

                timeoutTimer.cancel();   //计时器的终结
                timeoutTimer.purge();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Only pages on the screen's own site load beside the "discovery" bridge; other links go to the system.
            if (isOwnSite(url)) {
                view.loadUrl(url);
            } else {
                URLUtils.openOutside(DiscoveryFeedBackActivity.this, url);
            }
            // Returning true tells the WebView not to load the URL by itself; same-site links are
            // loaded explicitly above and the rest go to URLUtils.openOutside.
            return true;
        }
    }

    /**
     * 自定义WebChromeClient
     */
    final class FeedBackChromeClient extends WebChromeClient {

        /**
         * Confirming at once and returning true means no dialog appears and the page's alert()
         * call returns immediately.
         */
        @Override
        public boolean onJsAlert(WebView webView, String message,String url, JsResult jsResult) {

            //直接确认JsAlert，不弹出对话框
            jsResult.confirm();

            return true;
        }
    }

}
