/*
 * Web screen for the asset-audit page. onCreate reads the url from the intent and the member id,
 * registers a broadcast receiver and fetches an activity index for that member. initWebView loads
 * the url in a JavaScript-enabled WebView with a bridge named "discovery". UI changes travel as
 * numeric codes through the shared Handler. A Timer started on each page load runs
 * AssetAuditTimeoutTask after 60 s unless a finish or an error cancels it first. Photos from the
 * camera or gallery come back through onActivityResult, are shrunk to about 1024 px on the long
 * side and are posted as a multipart upload.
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
import com.bellerix.yplan.widget.dialog.ShareDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.xutils.common.util.IOUtil;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_discovery_asset_audit)
public class DiscoveryAssetAuditActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {
    //UI相关变量
    @ViewInject(R.id.discovery_mainLayout)
    private LinearLayout mainLayout;

    @ViewInject(R.id.net_unuseable_layout)
    RelativeLayout netUnuseableLayout;

    @ViewInject(R.id.discovery_webview)
    WebView webView;

    @ViewInject(R.id.discovery_title_text)
    private TextView titleText;

    @ViewInject(R.id.iv_header_left)
    private RelativeLayout headerLeft;

    @ViewInject(R.id.discovery_right_txt)
    private TextView rightText;

    @ViewInject(R.id.discovery_right_img)
    private ImageView discoveryRightImg;

    @ViewInject(R.id.discovery_right_btn)
    private RelativeLayout discoveryRightBtn;

    /**
     * WebPageClient checks isShowing() on this dialog to decide whether a page load is already
     * being tracked.
     */
    AnimatedProgressDialog loadingDialog;

    Context context;
    String interfaceTag;
    Gson gson;
    String callbackText;


    //webview file上传相关变量
    private File tempPhotoFile;
    ApplyUnloadResultInfo resultInfo;
    private String url;
    private String imagePath;
    Handler handler;

    private ViewGroup chooseWindowView;
    PopupWindow popupWindow;
    private RelativeLayout choosePhotoBtn;
    private RelativeLayout choosePictureBtn;
    private RelativeLayout chooseBgLayout;

    private BroadcastReceiver refreshReceiver;
    private IntentFilter receiverFilter;

    /**
     * A new Timer is created on each tracked page start; it is cancelled on finish, on error and
     * in onDestroy, so the timeout task does not fire for a page that has already ended.
     */
    Timer timer;


    //账号信息
    UserInfoService userInfoService;
    private String memberId;
    String receivedTitle, receivedImgUrl, receivedUrl, receivedContext;
    /**
     * Without a connection it sends code 10012 and makes no request. With a connection it sends
     * 10000 and then GETs the member's activity index. memberId is "" when no verify code is
     * stored, so the url then ends in "/mm/".
     */
    public void loadActivityUrl() {
        //先查网络，接着开始http请求
        if(ConnectionNetWorkUtil.isConnectInternet(context)){
            handler.sendEmptyMessage(10000);
            RequestParams params = new RequestParams("https://www.service-host.example/papic/Member/Activity/index/mm/" + memberId);//请求的服务器地址
            x.http().request(HttpMethod.GET, params, new DiscoveryAssetAuditCallback(this));
        } else{
            handler.sendEmptyMessage(10012);
        }
    }
    /**
     * Each JavaScript alert is confirmed at once and true is returned, so no dialog is shown and
     * the page's script goes on without waiting for the user.
     */
    final class JsAlertChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            result.confirm(); //提示confirm才能继续
            return true;
        }
    }
    //用于处理Activity内跳转
    final class WebPageClient extends WebViewClient{
        final DiscoveryAssetAuditActivity activity = DiscoveryAssetAuditActivity.this;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Only a load that showed the dialog is closed out: code 10011 is sent and the timer
            // is stopped. cancel() stops the task and purge() drops it from the queue.
            if(loadingDialog.isShowing()){
                handler.sendEmptyMessage(10011);
                timer.cancel();
                timer.purge();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Tracking starts only when the dialog is not already up, so a second page start while
            // the dialog is showing does not restart the 60 s window.
            if(!loadingDialog.isShowing()){
                handler.sendEmptyMessage(10010);
                // Any earlier Timer is cancelled before it is replaced, because a Timer's thread
                // keeps running until cancel() and its old task would still fire.
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                AssetAuditTimeoutTask task = new AssetAuditTimeoutTask(this);
                    //设置定时打开超时提示
                timer.schedule(task,60000,1);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only pages on the screen's own site load beside the "discovery" bridge; other links go to the system.
            if (isOwnSite(url)) {
                view.loadUrl(url);
            } else {
                URLUtils.openOutside(DiscoveryAssetAuditActivity.this, url);
            }
            // Returning true tells the WebView not to load the link itself; own-site links are
            // loaded explicitly here, and other links are handed to URLUtils.
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
           // This checks the static progress state rather than loadingDialog, then sends 10012 and
           // stops the timer.
           if(AnimatedProgressDialog.isProgressShowing()) {
               handler.sendEmptyMessage(10012);
               timer.cancel();
               timer.purge();
           }
        }
    }

    /** True for an https link on the host of the url this screen was opened with. */
    private boolean isOwnSite(String link) {
        // The host comes from the url this screen was opened with, not the current page, so every
        // navigation is compared against that starting host.
        return URLUtils.isOnSite(link, Uri.parse(url).getHost());
    }

    int selectedIndex = -1;


    List<String> reportTargetItems = new ArrayList<>();
    List<String> riskTargetItems = new ArrayList<>();
    //上传图片
    private void uploadPhoto(int num) {
        // The toast shows before the network check. The image is always compressed into the single
        // file bbs/forum.jpg, so each upload overwrites the one before. Without a connection, code
        // 10003 is sent and nothing is posted.
        Utils utils = new Utils();
        utils.Toast("图片上传中...",context);
        //压缩原始文件
        File file = null;
        String path = ConstUtil.PHOTO_DIR + "/bbs/forum.jpg";
        compressImage(imagePath, path);
        file = new File(path);
        String URL = "https://www.service-host.example/papic/Member/Safety/bbsUpload";
        if(ConnectionNetWorkUtil.isConnectInternet(context)) {
            RequestParams params= new RequestParams(URL);
            // The file is sent as a multipart body field named "file", and
            // DiscoveryAssetAuditUploadCallback receives this activity for the response.
            params.addBodyParameter("file",file);
            handler.sendEmptyMessage(10000);
            x.http().request(HttpMethod.POST, params, new DiscoveryAssetAuditUploadCallback(this));

        } else {
            handler.sendEmptyMessage(10003);
        }
    }
    // 压缩图片的方法
    public static void compressImage(String imagePath, String path) {
        // Decodes twice: first only the bounds, to read the size, and then for real with a sample
        // size from the long side divided by 1024. For example, 3000x2000 gives be = 3000/1024 ≈
        // 2.93 and an inSampleSize of 2 (the decoder rounds down to a power of two). That yields a
        // 1500x1000 bitmap, which is then scaled to 1024x682. Images up to 1024 px on the long
        // side keep be = 1.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds=true时只检测大小
        options.inJustDecodeBounds = true;
        // 此时拿到的bitmap为空
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        options.inJustDecodeBounds = false;
        int w = options.outWidth;
        int h = options.outHeight;
        float ww = 1024f;
        float hh = 1024f;
        float be = 1f;
        if (w > h && w > ww) {
            be = w / ww;
        } else if (w <= h && h > hh) {
            be = h / hh;
        }
        if (be <= 0) {
            be = 1;
        }
        options.inSampleSize = (int) be;
        bitmap = BitmapFactory.decodeFile(imagePath, options);
        if (bitmap != null) {
            bitmap = Bitmap.createScaledBitmap(bitmap, (int) (w / be),
                    (int) (h / be), true);
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(path);
            // If decoding returned null, nothing is compressed, but the stream is already open, so
            // a zero-length file is left at path.
            if (bitmap != null)
                // 压缩的质量50
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50,
                        fileOutputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed whether or not compress ran, and any error on close is ignored.
            IOUtil.closeQuietly(fileOutputStream);
        }
    }

    final void showChoosePhotoWindow(){
        //拍照和从相册中选择的实现
        LayoutInflater inflater =(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //显示的布局，留意后面两个参数
        chooseWindowView = (ViewGroup)inflater.inflate(R.layout.discovery_choose_window, null,true);

        // 创建PopupWindow对象，其中：
        // 第一个参数是用于PopupWindow中的View，第二个参数是PopupWindow的宽度，
        // 第三个参数是PopupWindow的高度，第四个参数指定PopupWindow能否获得焦点
        popupWindow = new PopupWindow(chooseWindowView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 设置PopupWindow的背景
        //不设置PopupWindow的背景就无效果
        //设置window的背景,传的是drawable,不是colorDrawable哦
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置PopupWindow显示的位置，参数依次是参照View，x轴的偏移量，y轴的偏移量
        //控制弹窗出现的位置偏移,
        popupWindow.showAtLocation(mainLayout, Gravity.CENTER_HORIZONTAL,
                0, 30);

        choosePhotoBtn = (RelativeLayout)chooseWindowView.findViewById(R.id.discovery_choose_photo_btn);
        //拍照
        choosePictureBtn = (RelativeLayout)chooseWindowView.findViewById(R.id.discovery_choose_picture_btn);
        //选择图片
        chooseBgLayout = (RelativeLayout)chooseWindowView.findViewById(R.id.discovery_choose_bg);
        //灰色背景，点击会退回


        //照片的临时文件
        File dir = new File(ConstUtil.PHOTO_DIR+"/bbs/");
        // mkdir creates only the last folder, so this relies on PHOTO_DIR already existing.
        if(!dir.exists()){
            dir.mkdir();
        }
        //拍照
        choosePhotoBtn.setOnClickListener(new DiscoveryAssetAuditCameraClickListener(this));
        //选择照片
        choosePictureBtn.setOnClickListener(new DiscoveryAssetAuditStorageClickListener(this));
        //灰色背景的点击事件
        chooseBgLayout.setOnClickListener(new DiscoveryAssetAuditDismissClickListener(this));


    }

    NewPermissionUtil permissionUtil;
    final void takePhoto(){
        // The camera writes to bbs/test.jpg, the same fixed path that onActivityResult reads for
        // request code 0.
        if(SdcardUtil.getInstance().isEabled()) {
            //创建一个临时文件名
            tempPhotoFile = new File(ConstUtil.PHOTO_DIR+"/bbs/", "test.jpg");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //调用系统相机
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(this, getPackageName() + ".file_provider", tempPhotoFile)
                    : Uri.fromFile(tempPhotoFile));
            startActivityForResult(intent, 0);
        } else {
            utils.Toast("内存卡不可用",context);
        }
    }
    private Utils utils = new Utils();
    @SuppressLint("SetJavaScriptEnabled")
    final void initWebView(){
        WebSettings webSettings = webView.getSettings();
        webSettings.setSavePassword(false);//关闭密码保存提醒

        webSettings.setSaveFormData(false);//不保存表单信息

        //启用JS
        webSettings.setJavaScriptEnabled(true);
        //禁止缩放
        webSettings.setSupportZoom(false);
        //禁止访问文件
        webSettings.setAllowFileAccess(false);

        //隐藏垂直滚动条
        webView.setVerticalScrollBarEnabled(false);
        // Both clients are set before loadUrl, so the very first load is already tracked and its
        // links are already filtered.
        webView.setWebChromeClient(new JsAlertChromeClient());
        webView.setWebViewClient(new WebPageClient());
        //WebViewClient主要帮助WebView处理各种通知、请求事件的
        // Js与Android交互接口
        // 加入交互接口
        jsInterface = new DiscoveryJavaScriptInterface(context,interfaceTag,webView,handler,titleText,headerLeft,discoveryRightImg,rightText,discoveryRightBtn,reportTargetList,riskTargetList);
        webView.addJavascriptInterface(jsInterface,"discovery");

        webView.loadUrl(url);
        //长按监听
        webView.setOnLongClickListener(new DiscoveryAssetAuditLongClickListener(this));
    }
    @Event(value = {R.id.net_unuseable_layout})
    private void onClick(View view){
        switch (view.getId()){
            case R.id.net_unuseable_layout:
                //尝试重新连接
                loadActivityUrl();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker returns here, so data is never read in that case.
        if (resultCode != RESULT_OK) {
            return;
        }

        String filepathString;
        Cursor cursor;
        Uri uri;
        switch (requestCode) {

            case 0:
                //拍照取得的图片
                filepathString = ConstUtil.PHOTO_DIR+"/bbs/test.jpg";
                imagePath =filepathString;
                uploadPhoto(1);
                return;
            case 1:
                //相册选择的图片
                uri = data.getData();
                //获取图片的绝对路径
                String[] proj1 = { MediaStore.Images.Media.DATA };
                cursor = context.getContentResolver()
                        .query(uri, proj1, null, null, null);
                if (cursor != null) {
                    int column_index = cursor
                            .getColumnIndex(proj1[0]);
                    if (column_index >= 0 && cursor.moveToFirst()) {
                        filepathString = cursor.getString(column_index);
                    } else {
                        filepathString = uri.getPath();
                    }
                    cursor.close();
                } else {
                    filepathString = uri.getPath();
                }
                imagePath = filepathString;
                uploadPhoto(2);
                return;
            default:
                return;
        }
    }

    ShareDialog shareDialog;


    //JS交互接口
    DiscoveryJavaScriptInterface jsInterface;
    String bbsValue,shopValue,reportTargetList,riskTargetList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context and handler are set before loadActivityUrl and the web client use them. The
        // receiver registered for ConstUtil.DISCOVERY is unregistered in onDestroy.
        context = this;
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        loadingDialog = AnimatedProgressDialog.create(context);
        permissionUtil = new NewPermissionUtil(this);
        handler = new DiscoveryAssetAuditHandler(this);
        webView.setOnTouchListener(new DiscoveryAssetAuditTouchListener(this));
        gson = new Gson();
        refreshReceiver = new DiscoveryAssetAuditReceiver(this);
        receiverFilter = new IntentFilter(ConstUtil.DISCOVERY);
        context.registerReceiver(refreshReceiver,receiverFilter);
        userInfoService = new UserInfoServiceImpl(context);
        memberId = userInfoService.getVerifyCode();
        // A missing verify code becomes "", so the request url never contains the text "null".
        if(memberId==null){
            memberId = "";
        }
        loadActivityUrl();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer ends its thread and any pending timeout before the activity is torn
        // down.
        if (timer != null) {
            timer.cancel();
        }
        context.unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("其他");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The member id is read again on every resume, so the next loadActivityUrl uses the id
        // that is current then.
        userInfoService = new UserInfoServiceImpl(context);
        memberId = userInfoService.getVerifyCode();
        if(memberId==null){
            memberId = "";
        }
        MobclickAgent.onPageStart("其他");
        MobclickAgent.onResume(this);
    }
}
