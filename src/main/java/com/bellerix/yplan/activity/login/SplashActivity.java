/*
 * Runs the app's startup screen. After status-bar and helper setup it requests two permissions
 * (skipped from Android Q on) and then fetches the server's version record. checkVersion then
 * either shows an update popup, forced or optional, or requests splash info with
 * requestVersionInfo. downloadApk fetches the APK on a background thread that shares
 * downloadProgress and destroyed with the UI thread, and installApk installs the file only after a
 * signer check. A roughly three-second skip countdown and the skip button both end in
 * goToNextScreen, which picks the guide, main or gesture-lock screen; jumpClicked keeps the two
 * from navigating twice.
 */
package com.bellerix.yplan.activity.login;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.MainActivity;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.model.LogosBean;
import com.bellerix.yplan.model.SplashInfo;
import com.bellerix.yplan.model.Version;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConstUtil;
import com.bellerix.yplan.utils.SharedPreferencesUtil;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.VersionUtils;
import com.bellerix.yplan.utils.permission.NewPermissionUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

import org.xutils.common.util.IOUtil;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.x;

@ContentView(R.layout.activity_splash)
public class SplashActivity extends BaseActivity {

    Gson gson;
    Context context;
    /**
     * Requested only below Android Q; from Q on, requestPermissionsThenCheck skips the request.
     */
    private String[] requiredPermissions={"android.permission.READ_PHONE_STATE","android.permission.WRITE_EXTERNAL_STORAGE"};

    RelativeLayout updateWindowLayout;
    private RelativeLayout jumpLayout;
    private TextView jumpCountText;
    private Utils utils;

    SplashInfo splashInfo;
    UserInfoService userService;
    LogosBean logosInfo;
    Version version;
    NewPermissionUtil permissionUtil;

    ImageView splashImage;
    /**
     * Set by ApkDownloadThread to the app-specific Downloads directory.
     */
    String downloadDir;
    NumberProgressBar updateProgressBar;
    TextView updateProgressText;
    private JumpTimer jumpTimer;

    /**
     * Subfolder appended to the external files dir by downloadFile and clearCacheAndRequestConfig.
     * Both read this one field, so the folder that gets cleared is the one files were saved into.
     */
    String storageSubDir="";
    /**
     * Written by the download thread and read by UpdateProgressRunnable on the UI thread.
     */
    int downloadProgress;
    /**
     * Guards showUpdateDialog, so a repeated version check cannot stack a second popup.
     */
    boolean updatePopupShown=false;
    boolean compelUpdate;
    boolean jumpClicked =false;
    /**
     * Set in onDestroy; the APK download loop checks it after each chunk and stops.
     */
    boolean destroyed=false;
    String cachePath;
    int downloadedLogoCount=0;
    /**
     * Set in onStop and cleared in onResume, which reruns the permission and version chain after
     * the activity comes back.
     */
    private boolean wasStopped =false;

    class JumpTimer extends CountDownTimer{
        public JumpTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            jumpLayout.setVisibility(View.VISIBLE);
            // millisUntilFinished/1000 truncates, so with the 2999 ms timer the first tick shows
            // 跳过 2.
            jumpCountText.setText("跳过 "+millisUntilFinished/1000);
        }

        @Override
        public void onFinish() {
            jumpCountText.setText("跳过 "+0);
            //不是点“跳过”的时候再跳转
            if (!jumpClicked) {
                goToNextScreen();
            }
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            com.qmuiteam.qmui.util.QMUIStatusBarHelper.translucent(this);
            com.qmuiteam.qmui.util.QMUIStatusBarHelper.setStatusBarLightMode(this);
            context=this;
            utils=new Utils();
            permissionUtil=new NewPermissionUtil(this);
            gson=new Gson();
            userService=new UserInfoServiceImpl(this);
//            在存储卡上创建图片文件夹
            if(!ConstUtil.PHOTO_DIR.exists()){
                ConstUtil.PHOTO_DIR.mkdir();
            }

            SharedPreferencesUtil.writeValueByKey(context,"home_ac",true);
            initViews();
            // Starts the permission check and then the version fetch; every later step runs from
            // callbacks.
            requestPermissionsThenCheck();
        } catch (Exception e) {
            // A setup failure is printed and reported to Bugly instead of crashing the activity.
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    private void initViews(){

        splashImage=(ImageView)findViewById(R.id.splash_pic);
        jumpCountText=(TextView)findViewById(R.id.jump_count);
        jumpLayout=(RelativeLayout)findViewById(R.id.jump);
        // Stays hidden until JumpTimer's first tick makes it visible.
        jumpLayout.setVisibility(View.GONE);
        /**
         * 点击跳过后不再执行倒计时后的跳转
         */
        jumpLayout.setOnClickListener(new JumpClickListener(this));
    }



    private void navigateToMain(){
        Intent mainIntent;
        // A missing phone number, or the value 000000, goes straight to MainActivity. Any other
        // number goes through the gesture lock: CreateGesturePasswordActivity when no gesture is
        // stored under R.string.gesturePsw, otherwise UnlockGesturePasswordActivity.
        if (TextUtils.isEmpty(userService.getUserInfo().getUserphonenumber()) || userService.getUserInfo().getUserphonenumber()==null
                || TextUtils.equals(userService.getUserInfo().getUserphonenumber(),"000000")) {
            mainIntent = new Intent(SplashActivity.this, MainActivity.class);
        } else {
            if (TextUtils.isEmpty(SharedPreferencesUtil.getValueByKey(context, getString(R.string.gesturePsw), "")))
                mainIntent = new Intent(SplashActivity.this, CreateGesturePasswordActivity.class);
            else mainIntent = new Intent(SplashActivity.this, UnlockGesturePasswordActivity.class);
        }
        startActivity(mainIntent);
        finish();
        // 0 means no enter animation; the splash leaves with zoom_out.
        overridePendingTransition(0, R.anim.zoom_out);
    }

    private void navigateToGuide(){
        Intent guideIntent=new Intent(SplashActivity.this, GuideActivity.class);
        startActivity(guideIntent);
        finish();
        overridePendingTransition(0, R.anim.zoom_out);
    }

    void requestPermissionsThenCheck(){
        // From Android Q on, no runtime request is made and the version fetch runs at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            fetchMobileVersion();
        }else {
            // PermissionCallback calls back in here on a denial, so this can run repeatedly until
            // the permissions are granted.
            permissionUtil.requestPermission(new PermissionCallback(this),requiredPermissions);
        }
    }

    void downloadFile(String url,String fileName, int type){
        RequestParams mRequestParams = new RequestParams(url);

        // Type 1 saves the file as .json and any other type as .png. For example,
        // downloadFile(url, "logo", 2) writes logo.png under the external files dir plus
        // storageSubDir.
        if (1==type){
            mRequestParams.setSaveFilePath(Objects.requireNonNull(getExternalFilesDir("")).toString()+storageSubDir +"/"+fileName+".json");
        }else {
            mRequestParams.setSaveFilePath(Objects.requireNonNull(getExternalFilesDir("")).toString()+storageSubDir +"/"+fileName+".png");
        }
        // DownloadProgressCallback handles progress and completion.
        x.http().get(mRequestParams, new DownloadProgressCallback(this));
    }

    private void showUpdateDialog(String updateDes,boolean compel,String versionName){
        if(updatePopupShown){
            return;
        }
        updatePopupShown=true;
//        PopupWindow初始化
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View updateLayout = layoutInflater.inflate(R.layout.version_update_layout, null,true);
        final PopupWindow versionUpdatePop = new PopupWindow(updateLayout,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,false);
        versionUpdatePop.setBackgroundDrawable(new BitmapDrawable());
        versionUpdatePop.showAtLocation((View) findViewById(R.id.splash_mainlayout), Gravity.CENTER_HORIZONTAL, 0, 30);
        TextView versionUpdateDes=(TextView)updateLayout.findViewById(R.id.tv_version_update_description);
        versionUpdateDes.setText(updateDes);
        updateWindowLayout=(RelativeLayout)updateLayout.findViewById(R.id.update_window_mainLayout);
        // The inner window takes 80% of the screen width and 70% of its height, centred; a
        // 1080x1920 screen gives 864x1344.
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams((int)(utils.getScreenWidth(this)*0.8),(int)(utils.getScreenHeight(this)*0.7));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        updateWindowLayout.setLayoutParams(layoutParams);
        final RelativeLayout updateSureButton=(RelativeLayout)updateLayout.findViewById(R.id.btn_versionupdate_sure);
        final RelativeLayout titleRelativeLayout=(RelativeLayout)updateLayout.findViewById(R.id.rl_bottom);

        final RelativeLayout updateNextButton=(RelativeLayout)updateLayout.findViewById(R.id.btn_versionupdate_next);
        TextView newVersionImg= (TextView)updateLayout.findViewById(R.id.update_window_new_version);
        newVersionImg.setText("v"+versionName+" ");

        compelUpdate=compel;
        // A forced update hides updateNextButton, so the update cannot be skipped from the popup.
        if(compel){
            updateNextButton.setVisibility(View.GONE);
        }else{
            updateNextButton.setVisibility(View.VISIBLE);
        }
        updateProgressBar=(NumberProgressBar)updateLayout.findViewById(R.id.version_update_probar);
        updateProgressBar.setProgressTextVisibility(NumberProgressBar.ProgressTextVisibility.Invisible);
        updateProgressText=(TextView)updateLayout.findViewById(R.id.text);

        updateSureButton.setOnClickListener(new SplashClickListener(this,updateSureButton,updateNextButton));
        updateNextButton.setOnClickListener(new PopupDismissClickListener(this,versionUpdatePop));
//        弹窗消失时的处理 强制更新时退出程序
        versionUpdatePop.setOnDismissListener(compel? new ExitOnDismissListener(this):new EmptyDismissListener(this));
    }

    /**
     * 获取版本信息
     */
    void fetchMobileVersion(){
        Log.e("getMobileSerial","   "+Utils.getMobileSerial());
        // The device serial from Utils.getMobileSerial is the last path segment.
        String maccahUrL="https://www.appserver.example/Home/App/mobileVersion/imei/" + Utils.getMobileSerial();
        // VersionCallback handles the reply. checkVersion reads the version field, so that field
        // must be filled before checkVersion runs.
        httpUtils.sendPHPGetNoloading(maccahUrL, null, 3, new VersionCallback(this));
    }

    final void checkVersion(){
        // 现有版本过低 提示更新
        if (Utils.getVersion(this) < version.getMobileVersionCode()) {
            showUpdatePrompt();
        } else {
            // 不需要更新
            requestVersionInfo();
        }
    }

    private void showUpdatePrompt(){
        String updateDes;
        boolean compel;
// 服务器提供的紧急更新 或本地低于最小强更版本 依然强更
        if (TextUtils.equals("1", version.getStatus()) || Utils.getVersion(this) < version.getMobileVersionMin()) {
            updateDes = version.getMobileVersionDescription();
            compel = true;
        } else {
            updateDes = version.getMobileVersionDescription();
            compel = false;
        }
        showUpdateDialog(updateDes, compel, version.getMobileVersionName());
    }

    class ApkDownloadThread extends Thread {

        @Override
        public void run() {
            try {
                File file;
                if (TextUtils.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)) {
                    downloadDir = Objects.requireNonNull(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)).toString();
                    file = new File(downloadDir);
                    if (!file.exists()){
                        file.mkdir();
                    }
                    // Always the same name in the app's own download dir (no storage permission
                    // needed), so an earlier download is overwritten.
                    File apkFile=new File(downloadDir,"ydzb.apk");
                    URL url = new URL(version.getMobileDownload());
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    InputStream inputStream = null;
                    FileOutputStream fileOutputStream = null;
                    try {
                        urlConnection.connect();
                        // The byte count that getContentLength returns is the denominator of the
                        // progress percentage.
                        int fileLength = urlConnection.getContentLength();
                        inputStream = urlConnection.getInputStream();
                        fileOutputStream = new FileOutputStream(apkFile);
                        byte[] data = new byte[1024];
                        int length;
                        int sum=0;
                        do {
                            length = inputStream.read(data);
                            sum+=length;
                            // Percentage of bytes read so far; for example, 512000 of 1024000
                            // bytes gives 50.
                            downloadProgress=(int)(((float)sum/fileLength)*100);
                            // A progress update is posted to the UI thread after every read of up
                            // to 1 KB.
                            runOnUiThread(new UpdateProgressRunnable(SplashActivity.this));
                            // A positive count is written to the file. End of stream (-1) posts
                            // ApkInstallRunnable and leaves the loop.
                            if (length > 0) {
                                fileOutputStream.write(data, 0, length);
                            } else {
                                //更新完毕调用安装程序
                                runOnUiThread(new ApkInstallRunnable(SplashActivity.this));
                                break;
                            }
                        } while (!destroyed);
//                        InputStream、outPutStream的操作如果在while函数中，用完就要关闭
                        fileOutputStream.close();
                        inputStream.close();
                    } finally {
                        // Closing again here covers the paths where an exception skipped the
                        // closes above; closeQuietly ignores streams that are already closed.
                        IOUtil.closeQuietly(fileOutputStream);
                        IOUtil.closeQuietly(inputStream);
                        urlConnection.disconnect();
                    }
                } else {
                    // With no mounted external storage, or on a URL or IO error,
                    // UpdateFailedRunnable is posted to the UI thread.
                    runOnUiThread(new UpdateFailedRunnable(SplashActivity.this));
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                runOnUiThread(new UpdateFailedRunnable(SplashActivity.this));
            } catch (IOException e) {
                e.printStackTrace();
                runOnUiThread(new UpdateFailedRunnable(SplashActivity.this));
            }
        }
    }

    final void downloadApk(){
        // Runs on a new thread because a blocking HttpURLConnection read is not allowed on
        // Android's main thread.
        new ApkDownloadThread().start();
    }

    final void requestVersionInfo(){
        HashMap<String, Object> versionParams = new HashMap<String, Object>();
        // Sends the installed version from VersionUtils and mobile_type "1"; SplashInfoCallback
        // handles the reply.
        versionParams.put("version_number", new VersionUtils().getVersion(this));
        versionParams.put("mobile_type","1");
        httpUtils.sendJavaGetNoLoading(ObjectKeys.nonmajorKey, ApiPaths.figure, versionParams,3,new SplashInfoCallback(this));
    }

    /**
     * 跳转页面
     */
    final void goToNextScreen(){
        // isFirstIn defaults to false, so a fresh install goes to GuideActivity; once the flag is
        // true, the main or gesture path is taken.
        if (SharedPreferencesUtil.getValueByKey(context, "isFirstIn", false)) {
            navigateToMain();
        } else {
            navigateToGuide();
        }
    }

    /**
     * 清理缓存重新请求配置信息
     */
    final void clearCacheAndRequestConfig() {
//        清除缓存
        if (new File(Objects.requireNonNull(getExternalFilesDir("")).toString() + storageSubDir).exists()) {
            Utils.deleteDir(Objects.requireNonNull(getExternalFilesDir("")).toString() + storageSubDir);
        }
        httpUtils.sendJavaNoLoading(ObjectKeys.nonmajorKey, ApiPaths.getLogos, null, new LogosCallback(this));
    }


    /**
     * Disables FestivalNormal and FestivalTwo and enables FestivalOne. Each switchTo method
     * follows this pattern, so exactly one of the three components is left enabled after any call,
     * and DONT_KILL_APP keeps the process running during the change.
     */
    final void switchToFestivalOne(){
        PackageManager pm = getPackageManager();
        ComponentName cn1 = new ComponentName(this, getPackageName()+".FestivalNormal");
        pm.setComponentEnabledSetting(cn1, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);

        ComponentName cn2 = new ComponentName(this, getPackageName()+".FestivalTwo");
        pm.setComponentEnabledSetting(cn2, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);

        ComponentName cn3 = new ComponentName(this, getPackageName()+".FestivalOne");
        pm.setComponentEnabledSetting(cn3, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * Same pattern, with FestivalNormal as the component left enabled.
     */
    final void switchToFestivalNormal(){
        PackageManager pm = getPackageManager();
        ComponentName cn1 = new ComponentName(this, getPackageName()+".FestivalOne");
        pm.setComponentEnabledSetting(cn1, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);

        ComponentName cn2 = new ComponentName(this, getPackageName()+".FestivalTwo");
        pm.setComponentEnabledSetting(cn2, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);

        ComponentName cn3 = new ComponentName(this, getPackageName()+".FestivalNormal");
        pm.setComponentEnabledSetting(cn3, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * Same pattern, with FestivalTwo as the component left enabled.
     */
    final void switchToFestivalTwo(){
        PackageManager pm = getPackageManager();
        ComponentName cn1 = new ComponentName(this, getPackageName()+".FestivalNormal");
        pm.setComponentEnabledSetting(cn1, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);

        ComponentName cn2 = new ComponentName(this, getPackageName()+".FestivalOne");
        pm.setComponentEnabledSetting(cn2, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);

        ComponentName cn3 = new ComponentName(this, getPackageName()+".FestivalTwo");
        pm.setComponentEnabledSetting(cn3, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    final void startJumpCountdown(){
        // Cancels any earlier timer, so repeated calls never leave two countdowns that could each
        // navigate.
        if (jumpTimer != null) {
            jumpTimer.cancel();
        }
        jumpTimer = new JumpTimer(2999,1000);
        jumpTimer.start();
    }

    /**
     * 安装软件
     *
     */
    public void installApk(File file){
        // Installs only an archive with this app's package name and the same signing certificates;
        // any other (a cut-off download among them) puts the popup back as before the download.
        if (!hasSameSigner(file)) {
            // Calls run() directly rather than posting it, so the popup is restored at once on the
            // current thread.
            new UpdateFailedRunnable(this).run();
            return;
        }
        Intent intent = new Intent();
        //执行动作
        intent.setAction(Intent.ACTION_VIEW);
        //执行的数据类型
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Above API 23 a content URI from the FileProvider authority is used; at 23 and below, a
        // plain file URI is used.
        if(Build.VERSION.SDK_INT>23){
            Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.bellerix.yplan.file_provider", file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }else {
            intent.setDataAndType(Uri.fromFile(file),
                    "application/vnd.android.package-archive");
        }
        // Starts only if some activity resolves the intent; otherwise nothing happens.
        if (getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
            startActivity(intent);
        }
    }

    private boolean hasSameSigner(File file){
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // A missing archive, missing signatures or a different package name all count as a
        // mismatch.
        if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the signatures element by element in order, so the same
            // certificates must appear in the same order.
            return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if user triggered a back event
        if( keyCode == KeyEvent.KEYCODE_BACK ) {
//            直接退出app
            System.exit(0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
//        停止下载
        destroyed=true;
        // Cancelling keeps JumpTimer.onFinish from navigating after the activity is gone.
        if (jumpTimer != null) {
            jumpTimer.cancel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Must stay paired with onPageStart("Y-闪屏") in onResume for Umeng page timing.
        MobclickAgent.onPageEnd("Y-闪屏");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Y-闪屏");
        MobclickAgent.onResume(this);
        // Only a return from onStop reruns the chain; the first onResume after onCreate does not,
        // because wasStopped starts out false.
        if (wasStopped) {
            wasStopped = false;
//            从停止状态返回后 延迟执行权限检查
            new Handler().postDelayed(new DelayedPermissionCheck(this), 500);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        wasStopped = true;
    }
}
