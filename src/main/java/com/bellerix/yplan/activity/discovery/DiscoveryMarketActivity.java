/*
 * Hosts a web-view screen. On creation it requests an index url for the current user, and it lets
 * the user upload photos from the page. onCreate reads the stored verify code as userId, builds
 * the progress dialog, message handler and touch listener, registers a receiver for
 * ConstUtil.DISCOVERY and calls loadActivityIndex. setupWebView attaches the "discovery"
 * JavaScript bridge and loads initialUrl. Its page client reports progress through handler codes
 * and guards each load with a 60-second timer. A photo goes from showChoosePopup to the camera or
 * the picker, back through onActivityResult, then through compressImage into a multipart POST.
 */
package com.bellerix.yplan.activity.discovery;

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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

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
import com.bellerix.yplan.utils.webinterface.DiscoveryMarketJavaScriptInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Screen state sits in package-visible fields so that the listeners, receiver, handler and
 * callbacks built with this activity can read and change it.
 */
@ContentView(R.layout.activity_discovery_market)
public class DiscoveryMarketActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        context = this;
        userService = new UserInfoServiceImpl(context);
        // The verify code is used as the user id in request urls. A null code becomes an empty
        // string so that concatenation never puts the text "null" into a url.
        userId = userService.getVerifyCode();
        userId = userId == null ? "" : userId;
        initialUrl = getIntent().getStringExtra("url");
        webView = (WebView) findViewById(R.id.discovery_webview);
        progressDialog = AnimatedProgressDialog.create(context);
        handler = new MarketHandler(this);
        webView.setOnTouchListener(new DiscoveryMarketTouchListener(this));
        gson = new Gson();

        // The receiver is registered here and unregistered in onDestroy. The two calls must stay
        // paired, because unregistering a receiver that was never registered throws.
        receiver = new DiscoveryMarketReceiver(this);
        filter = new IntentFilter(ConstUtil.DISCOVERY);
        context.registerReceiver(receiver, filter);
        // This runs after userId is set because the index url ends with it. onResume reads the
        // code again, but only after this first request has been sent.
        loadActivityIndex();

    }
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        context.unregisterReceiver(receiver);
        super.onDestroy();
    }
    public static DiscoveryMarketActivity instance;
    String callbackText;
    Timer timer;
    String interfaceTag;

    AnimatedProgressDialog progressDialog;

    Context context;

    Handler handler;

    List<String> reportTargetItems = new ArrayList<>();
    List<String> riskTargetItems = new ArrayList<>();

    String bbsValue,shopValue,reportTargetList,riskTargetList;

    String receivedContext,receivedTitle,receivedUrl,receivedImgUrl;

    Gson gson;

    @ViewInject(R.id.discovery_mainLayout)
    private LinearLayout mainLayout;
    @ViewInject(R.id.net_unuseable_layout)
    RelativeLayout netUnusableLayout;

    String initialUrl;
    private String imagePath;

    private WebSettings webSettings;

    private File photoFile;

    PopupWindow popupWindow;
    private ViewGroup chooseWindow;

    DiscoveryMarketJavaScriptInterface jsInterface;
    private RelativeLayout photoButton;
    private RelativeLayout pictureButton;
    private RelativeLayout chooseBackground;
    private IntentFilter filter;
    private BroadcastReceiver receiver;
    private Utils utils = new Utils();
    private int selectedIndex = -1;

    private String userId;

    WebView webView;
    ApplyUnloadResultInfo unloadResultInfo;

    UserInfoService userService;

    /**
     * Compresses imagePath into bbs/forum.jpg and posts it as the multipart field "file". Code
     * 10000 is sent first. The compressed file is written even when offline, and in that case code
     * 10003 is sent instead of the request. Every upload overwrites the same forum.jpg.
     */
    private void uploadPhoto(int sourceType){
        new Utils().Toast("图片上传中...",context);
        handler.sendEmptyMessage(10000);
        String path = ConstUtil.PHOTO_DIR + "/bbs/forum.jpg";
        compressImage(imagePath,path);
        File file = new File(path);
        if(ConnectionNetWorkUtil.isConnectInternet(context)){
            String url = "https://www.platform.example/papic/Member/Safety/bbsUpload";
            RequestParams params = new RequestParams(url);

            params.addBodyParameter("file", file);
            x.http().request(HttpMethod.POST,params, new MarketRequestCallback(this));

        }else{
            handler.sendEmptyMessage(10003);
        }
    }
    /**
     * Reads only the image bounds first, picks a shrink factor be, decodes with a whole-number
     * sample size, scales to the exact target size and writes a JPEG at quality 50. Example:
     * 4000×3000 gives be = 4000/1024 ≈ 3.906 and a target of 1024×768. inSampleSize becomes 3,
     * which the decoder may round down to 2, and createScaledBitmap then yields 1024×768.
     */
    public static void compressImage(String oldPath, String newPath){
        BitmapFactory.Options opts=new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(oldPath,opts);
        opts.inJustDecodeBounds = false;

        int originalWidth = opts.outWidth;
        int originalHeight = opts.outHeight;

        float realWidth = originalWidth;
        float realHeight = originalHeight;

        // Shrink so the longer side is about 1024 px; smaller images keep their size
        float be = 1.0f;

        // A square 2048×2048 image takes the second branch, giving be = 2 and a 1024×1024 result.
        // An 800×600 image matches neither branch, so be stays 1 and the image is only
        // recompressed.
        if(originalWidth>originalHeight&&originalWidth>1024){
            realWidth = 1024;
            be = originalWidth / realWidth;
        }else if(originalWidth<=originalHeight&&originalHeight>1024){
            realHeight = 1024;
            be = originalHeight / realHeight;
        }
        if (be <= 0){
            be = 1.0f;
        }

        realWidth = originalWidth / be;
        realHeight = originalHeight / be;

        opts.inSampleSize = (int)be;

        Bitmap bitmap = BitmapFactory.decodeFile(oldPath,opts);

        // If the file can't be decoded, bitmap stays null and an empty file is still created at
        // newPath.
        if (bitmap != null) {
            bitmap = Bitmap.createScaledBitmap(bitmap,(int) realWidth,(int)realHeight, true);
        }

        try {
            FileOutputStream fos=new FileOutputStream(newPath);
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG,50,fos);
            }
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a full-screen, focusable chooser over mainLayout with a camera area, a gallery area
     * and a background area. It also makes sure the bbs folder exists before either source writes
     * there.
     */
    final void showChoosePopup(){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        chooseWindow = (ViewGroup) inflater.inflate(R.layout.discovery_choose_window,null,true);
        popupWindow = new PopupWindow(chooseWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(mainLayout, Gravity.CENTER_HORIZONTAL, 0, 30);
        photoButton = (RelativeLayout) chooseWindow.findViewById(R.id.discovery_choose_photo_btn);
        pictureButton = (RelativeLayout)chooseWindow.findViewById(R.id.discovery_choose_picture_btn);
        chooseBackground = (RelativeLayout)chooseWindow.findViewById(R.id.discovery_choose_bg);

        // mkdir creates only the last folder, so ConstUtil.PHOTO_DIR must already exist.
        // openCamera and compressImage both write into this folder.
        if(!(new File(ConstUtil.PHOTO_DIR + "/bbs/")).exists()){
            new File(ConstUtil.PHOTO_DIR + "/bbs/").mkdir();
        }

        photoButton.setOnClickListener(new DiscoveryMarketCameraClickListener(this));
        pictureButton.setOnClickListener(new DiscoveryMarketActionClickListener(this));
        chooseBackground.setOnClickListener(new DiscoveryMarketDismissClickListener(this));
    }



    /**
     * Only RESULT_OK (-1) continues; cancelled or failed results return early. Request 0 is the
     * camera capture started by openCamera, and request 1 is a picked image.
     */
    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        switch (resultCode){
            case -1:
                break;
            default:
                return;
        }
        switch (requestCode){
            case 0:
                // The camera saved to the fixed path that openCamera passed as EXTRA_OUTPUT, so
                // the same path is read back here.
                imagePath = ConstUtil.PHOTO_DIR + "/bbs/test.jpg";
                uploadPhoto(1);
                break;
            case 1:
                // A picked image arrives as a uri. The MediaStore DATA column gives a file path
                // when the provider offers one; otherwise the uri's own path is used.
                Uri selectedImage = data.getData();
                String[] filePathColumn = { MediaStore.Images.Media.DATA };
                Cursor cursor = context.getContentResolver().query(selectedImage,filePathColumn, null, null, null);
                if(cursor!=null){
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    imagePath = columnIndex >= 0 && cursor.moveToFirst() ? cursor.getString(columnIndex) : selectedImage.getPath();
                    cursor.close();
                }else{
                    imagePath = selectedImage.getPath();
                };
                uploadPhoto(2);
                break;
        }

    }

    final void openCamera(){
        if(SdcardUtil.getInstance().isEabled()){
            photoFile = new File(ConstUtil.PHOTO_DIR + "/bbs/","test.jpg");
            Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(this, getPackageName() + ".file_provider", photoFile) : Uri.fromFile(photoFile));
            startActivityForResult(openCameraIntent,0);
        }else{
            utils.Toast("内存卡不可用",context);
        }
    }


    /**
     * Turns off saved passwords, form data and file access, enables JavaScript for the bridge,
     * attaches both client classes and loads initialUrl. The bridge is given the current values of
     * interfaceTag, reportTargetList and riskTargetList, so later reassignments of those fields
     * don't reach it.
     */
    final void setupWebView(){

        webSettings = webView.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setAllowFileAccess(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebChromeClient(new ChromeClient());
        webView.setWebViewClient(new PageViewClient());
        jsInterface = new DiscoveryMarketJavaScriptInterface(context,interfaceTag,webView,reportTargetList,riskTargetList);
        webView.addJavascriptInterface(jsInterface, "discovery");
        webView.loadUrl(initialUrl);
        webView.setOnLongClickListener(new DiscoveryMarketLongClickListener(this));
    }
    /**
     * Confirms each JavaScript alert at once and returns true, so no dialog appears and the page
     * script goes on without waiting.
     */
    final class ChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            result.confirm();
            return true;
        }
    }
    final class PageViewClient extends WebViewClient{
        final DiscoveryMarketActivity activity = DiscoveryMarketActivity.this;
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only pages on the screen's own site load beside the "discovery" bridge; other links go to the system.
            if (isOwnSite(url)) {
                view.loadUrl(url);
            } else {
                URLUtils.openOutside(DiscoveryMarketActivity.this, url);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if(!progressDialog.isShowing()){
                handler.sendEmptyMessage(10010);
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                TimerTask timerTask = new DiscoveryMarketTimeoutTask(this);
                // The task first runs after 60000 ms and then every 1 ms until it is cancelled.
                // Cancellation happens when the page finishes or fails while the dialog shows, or
                // in onDestroy.
                timer.schedule(timerTask, 60000, 1);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if(progressDialog.isShowing()){
                handler.sendEmptyMessage(10011);
                timer.cancel();
                timer.purge();
            }
        }
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if(progressDialog.isProgressShowing()){
                handler.sendEmptyMessage(10012);
                timer.cancel();
                timer.purge();
            }

        }
    }

    /** True for an https link on the host of the url this screen was opened with. */
    private boolean isOwnSite(String link) {
        return URLUtils.isOnSite(link, Uri.parse(initialUrl).getHost());
    }

    @Event(R.id.net_unuseable_layout)
    private void onClick(View view){
        switch (view.getId()){
            case R.id.net_unuseable_layout:
                loadActivityIndex();
        }
    }

    /**
     * GETs the index url with userId as its last path segment; an empty userId leaves the url
     * ending in "/mm/". Code 10000 is sent before the request, and 10012 replaces it when offline.
     * DiscoveryMarketLoadCallback receives the response.
     */
    public void loadActivityIndex(){
        if (ConnectionNetWorkUtil.isConnectInternet(context)) {
            handler.sendEmptyMessage(10000);
            String url = "https://www.platform.example/papic/Member/Activity/index/mm/" + userId;

            RequestParams paraminterface = new RequestParams(url);

            x.http().request(HttpMethod.GET, paraminterface, new DiscoveryMarketLoadCallback(this)
            );



        }else {
            handler.sendEmptyMessage(10012);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        userService = new UserInfoServiceImpl(context);
        userId = userService.getVerifyCode();
        userId = userId == null ? "" : userId;
        MobclickAgent.onPageStart("其他");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("其他");
        MobclickAgent.onPause(this);
    }
}
