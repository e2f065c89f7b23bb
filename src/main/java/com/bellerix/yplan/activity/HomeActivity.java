/*
 * Builds the home screen from one HTTP reply: onCreate loads the stored user, and initData
 * requests that user's home data with the encoded phone number in the path and parses it with Gson
 * into homeInfo. The request callback passes control to a main-thread Handler. Message 0 sets up
 * the WebView with the raw reply on the "homehot" bridge, fills the scrolling totals, updates and
 * saves the user, and starts avatar and banner downloads on worker threads. Message 2 builds the
 * banner pager once the banner thread finishes, and message 1 moves the pager on each five-second
 * tick of a loop thread. A receiver on the ConstUtil.SETTING action reloads the avatar, and this
 * screen sends the same action to report events.
 */
package com.bellerix.yplan.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bellerix.yplan.R;
import com.bellerix.yplan.adapter.HomeAdapter;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.CustomProgressDialog;
import com.bellerix.yplan.model.HomeInfo;
import com.bellerix.yplan.model.User;
import com.bellerix.yplan.service.impl.UserServiceImpl;
import com.bellerix.yplan.utils.CheckUtil;
import com.bellerix.yplan.utils.CircleImageView;
import com.bellerix.yplan.utils.ConstUtil;
import com.bellerix.yplan.utils.DownloadUtil;
import com.bellerix.yplan.utils.SdcardUtil;
import com.bellerix.yplan.utils.SharedPreferencesUtil;
import com.bellerix.yplan.utils.URLUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.webinterface.HomeHotJavaScriptInterface;
import com.bellerix.yplan.widget.ScrollTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述： 首页
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener,ViewPager.OnPageChangeListener {
    /**
     * Main-thread handler for messages 0, 1 and 2, which come from the HTTP callback, the loop
     * thread and the banner thread; it is created before initData() runs, so the callback always
     * finds it set.
     */
    private Handler handler;

    private HomeInfo homeInfo;
    /**
     * Raw JSON text of the reply, kept because the JavaScript bridge is given this string rather
     * than the parsed homeInfo.
     */
    private String result;

    private HttpUtils httpUtils;
    private Gson gson;
    private UserServiceImpl userService;
    private User user;
    /**
     * Holds the last downloaded banner URL for each index under the key "banner"+i, so the banner
     * thread can skip images it already has.
     */
    private SharedPreferencesUtil sp;
    private IntentFilter settingintentFilter;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
     */
    private BroadcastReceiver settingReceiver;

    @ViewInject(R.id.home_scrolltextview)
    private ScrollTextView scrollTextView;
    @ViewInject(R.id.home_webview)
    private WebView home_webview;
    @ViewInject(R.id.home_icon_btn)
    private RelativeLayout home_icon_btn;
    @ViewInject(R.id.home_icon)
    private CircleImageView home_icon;

    @ViewInject(R.id.home_banner_pager)
    private ViewPager viewPager;
    @ViewInject(R.id.home_banner_pointlayout)
    private LinearLayout ll_point;
    private HomeAdapter mAdapter;

    /**
     * Keeps loopRunnable's thread running; onDestroy clears it, and the thread then exits after
     * its current sleep.
     */
    private boolean isLoop = true;
    /**
     * Page index the auto-scroll works from; message 1 advances it, and onPageSelected overwrites
     * it so a manual swipe carries on from the new page.
     */
    private int current = 0;

    /**
     * The encoded phone number goes into the request path, and the plain number names the avatar
     * file <phone>.jpg.
     */
    private String userphone_encode;
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_layout);
        // Fills the @ViewInject fields and binds @OnClick; it must run after setContentView so the
        // views exist.
        ViewUtils.inject(this);
        CheckUtil.check();

        sp = new SharedPreferencesUtil();

        // mkdir creates only the last directory level, so this needs ConstUtil.PHOTO_DIR to exist
        // already.
        File file = new File(ConstUtil.PHOTO_DIR+"/HeadPortrait/");
        if(!file.exists()){
            file.mkdir();
        }

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Runs after a successful parse and wires the page, the totals, the user
                    // record and the downloads from the single homeInfo.
                    case 0:
                        home_webview.setWebChromeClient(new MyWebChromeClient());
                        home_webview.setWebViewClient(new MyWebViewClient());
                        // The bridge is added before loadUrl below so the asset page's script can
                        // reach it under the name "homehot".
                        home_webview.addJavascriptInterface(new HomeHotJavaScriptInterface(
                                HomeActivity.this, home_webview, result), "homehot");

                        home_webview.loadUrl("file:///android_asset/recommend.html");

                        initScrollTextView(homeInfo.getPeople_total(),homeInfo.getMoney_total(),homeInfo.getRevenue_total());

                        //保存用户信息
                        user.setVip(homeInfo.getVip());
                        user.setUsername(homeInfo.getUsername());
                        user.setToken(homeInfo.getToken());
                        // Three avatar cases: the same URL with the file on disk is decoded at
                        // once; the same URL with the file missing is downloaded again; a new URL
                        // is recorded on the user and then downloaded.
                        if (!"".equals(homeInfo.getAvatar()) && homeInfo.getAvatar() != null) {
                            if (homeInfo.getAvatar().equals(user.getIcon_url())) {
                                boolean isExist = SdcardUtil.getInstance().isFileExist(new File(ConstUtil.PHOTO_DIR+"/HeadPortrait/",user.getUserphonenumber()+".jpg"));
                                if (isExist) {
                                    Bitmap imgBitmap = BitmapFactory.decodeFile(ConstUtil.PHOTO_DIR+"/HeadPortrait/"+user.getUserphonenumber()+".jpg");
                                    home_icon.setImageBitmap(imgBitmap);

                                } else {
                                    // The download blocks, so it runs on a worker thread; decoding
                                    // and setImageBitmap go back through runOnUiThread because
                                    // views may only be touched on the main thread.
                                    CustomProgressDialog.startProgressDialog(HomeActivity.this);
                                    // 下载放在后台线程，下载完成后再回到主线程解码显示
                                    new Thread() {
                                        @Override
                                        public void run() {
                                            DownloadUtil.getIntance().downloadResource(homeInfo.getAvatar(),
                                                    ConstUtil.PHOTO_DIR+"/HeadPortrait/"+user.getUserphonenumber()+".jpg");
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Bitmap imgBitmap = BitmapFactory.decodeFile(ConstUtil.PHOTO_DIR+"/HeadPortrait/"+user.getUserphonenumber()+".jpg");
                                                    home_icon.setImageBitmap(imgBitmap);
                                                    // Set code 3 is sent after the file is written; this
                                                    // screen's own receiver acts only on code 2, so the
                                                    // broadcast is for other receivers.
                                                    Intent mIntent = new Intent(ConstUtil.SETTING);
                                                    mIntent.putExtra("set",3);
                                                    sendBroadcast(mIntent);
                                                    CustomProgressDialog.stopProgressDialog();
                                                }
                                            });
                                        }
                                    }.start();
                                }
                            } else {
                                // The new URL is set before saveUser further down, which runs at
                                // once and does not wait for the download; on the next run a
                                // matching URL takes the local-file branch.
                                user.setIcon_url(homeInfo.getAvatar());
                                CustomProgressDialog.startProgressDialog(HomeActivity.this);
                                // 下载放在后台线程，下载完成后再回到主线程解码显示
                                new Thread() {
                                    @Override
                                    public void run() {
                                        DownloadUtil.getIntance().downloadResource(homeInfo.getAvatar(),
                                                ConstUtil.PHOTO_DIR+"/HeadPortrait/"+user.getUserphonenumber()+".jpg");
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Bitmap imgBitmap = BitmapFactory.decodeFile(ConstUtil.PHOTO_DIR+"/HeadPortrait/"+user.getUserphonenumber()+".jpg");
                                                home_icon.setImageBitmap(imgBitmap);
                                                Intent mIntent = new Intent(ConstUtil.SETTING);
                                                mIntent.putExtra("set",3);
                                                sendBroadcast(mIntent);
                                                CustomProgressDialog.stopProgressDialog();
                                            }
                                        });
                                    }
                                }.start();
                            }
                        }

                        //创建一个文件夹banner
                        boolean isBannerexist = new File(ConstUtil.PHOTO_DIR+"/banner/").exists();
                        if(!isBannerexist){
                            new File(ConstUtil.PHOTO_DIR + "/banner/").mkdir();
                        }
                        //下载banner图片
                        new Thread() {
                            @Override
                            public void run() {
                                for (int i = 0; i < homeInfo.getBanner().size(); i++) {
                                    String thumb = homeInfo.getBanner().get(i).getThumb();
                                    if (!thumb.equals(sp.getValueByKey(HomeActivity.this, "banner"+i, ""))) {
                                        System.out.println("download");
                                        DownloadUtil.getIntance().downloadResource(homeInfo.getBanner().get(i).getThumb(),
                                                ConstUtil.PHOTO_DIR + "/banner/" + (i+1) + ".jpg");
                                        sp.writeValueByKey(HomeActivity.this, "banner"+i,homeInfo.getBanner().get(i).getThumb());
                                    }
                                }
                                // Control goes back to the main thread because the pager and dot
                                // views can't be built from this thread.
                                handler.sendEmptyMessage(2);
                            }
                        }.start();

                        //保存
                        userService.saveUser(user);

                        Intent mIntent = new Intent(ConstUtil.SETTING);
                        mIntent.putExtra("set",6);
                        sendBroadcast(mIntent);
                        break;
                    // Auto-scroll tick. For example, with three banners and the pager on index 2,
                    // current becomes 3, the check against the last index (2) resets it to 0, and
                    // the pager wraps to the first banner.
                    case 1:
                        current++;
                        if (viewPager.getCurrentItem() == homeInfo.getBanner().size() - 1) {
                            current = 0;// 下一个该是第一个了
                        }
                        viewPager.setCurrentItem(current);
                        break;
                    // Runs after the banner thread finishes, so the adapter can show the
                    // downloaded images; it builds the dots and adapter, starts on the first page
                    // and starts the loop thread.
                    case 2:
                        initGuidePageView();
                        // The product is always 0, so the pager starts on the first banner.
                        current = homeInfo.getBanner().size() * 0;
                        viewPager.setCurrentItem(current);
                        new Thread(loopRunnable).start();
                        break;
                }
                super.handleMessage(msg);
            }
        };

        httpUtils = new HttpUtils();
        gson = new Gson();
        userService = new UserServiceImpl(this);
        user = userService.findUser();
        userphone_encode = user.getUserphonenumber_edcode();
        mobile = user.getUserphonenumber();

        WebSettings webSettings = home_webview.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setAllowFileAccess(false);
        settingReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String intentString = intent.getAction();
                if (intentString.equals(ConstUtil.SETTING)) {
                    // A missing "set" extra defaults to 1, which matches no case and does nothing;
                    // only code 2 reloads the avatar from <mobile>.jpg.
                    int settingCode = intent.getIntExtra("set", 1);
                    switch (settingCode) {
                        case 2:
                            Bitmap bitmap = BitmapFactory.decodeFile(ConstUtil.PHOTO_DIR + "/HeadPortrait/"+mobile+".jpg");
                            home_icon.setImageBitmap(bitmap);
                            break;
                    }
                }
            }
        };
        settingintentFilter = new IntentFilter(ConstUtil.SETTING);
        registerReceiver(settingReceiver, settingintentFilter);

        // Runs last because the callback needs the handler, the user and userphone_encode, all set
        // above.
        initData();
    }

    private void initData() {
        // A cache expiry of 0 keeps a cached reply from standing in for fresh home data.
        httpUtils.configCurrentHttpCacheExpiry(0);
        httpUtils.send(HttpRequest.HttpMethod.GET, "https://203.0.113.10:15520/Member/Index/index/mm/"
                        + userphone_encode, new RequestCallBack<String>() {

                    @Override
                    public void onSuccess(ResponseInfo<String> objectResponseInfo) {
                        try {
                            CustomProgressDialog.stopProgressDialog();
                            result = objectResponseInfo.result;
                            System.out.println("result:    " + result);
                            // Gson returns null for an empty body, and then message 0 is not sent;
                            // malformed JSON throws JsonSyntaxException, which is caught, so the
                            // screen stays without data and no error is shown.
                            homeInfo = gson.fromJson(result, HomeInfo.class);

                            if (homeInfo != null) {
                                handler.sendEmptyMessage(0);
                            }
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onStart() {
                        // The dialog shown here is closed in both onSuccess and onFailure.
                        CustomProgressDialog.startProgressDialog(HomeActivity.this);
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        CustomProgressDialog.stopProgressDialog();
                        // Only a network-error toast is shown, and no retry is scheduled.
                        new Utils().Toast("网络不给力",HomeActivity.this);
                    }
                }
        );
    }

    /**
     * Adds one dot per banner, the first large and the rest small, each with a 20-pixel left
     * margin, and then attaches the adapter and this page listener.
     */
    private void initGuidePageView() {
        for (int i = 0; i < homeInfo.getBanner().size(); i++) {
            ImageView pointView = new ImageView(HomeActivity.this);
            if (i == 0) {
                pointView.setBackgroundDrawable(getResources().getDrawable(R.drawable.home_banner_big_point));
            } else {
                pointView.setBackgroundDrawable(getResources().getDrawable(R.drawable.home_banner_small_point));
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
                    android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = 20;
            pointView.setLayoutParams(lp);
            ll_point.addView(pointView);
        }
        mAdapter = new HomeAdapter(this, homeInfo);
        viewPager.setAdapter(mAdapter);
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(current);

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    /**
     * Resets every dot to small and then enlarges the one at postion modulo the banner count; for
     * example, postion 4 with three banners marks dot 1.
     */
    @Override
    public void onPageSelected(int postion) {
        for (int i = 0; i < homeInfo.getBanner().size(); i++) {
            View view = ll_point.getChildAt(i);
            Drawable drawable = getResources().getDrawable(R.drawable.home_banner_small_point);
            view.setBackgroundDrawable(drawable);
        }
        ll_point.getChildAt(postion
                % homeInfo.getBanner().size()).setBackgroundDrawable(getResources().getDrawable(R.drawable.home_banner_big_point));
        current = postion;
    }

    /**
     * Background loop: it sleeps five seconds and then posts message 1; isLoop is checked again
     * after the sleep so that no tick is sent once onDestroy has cleared it.
     */
    Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            while (isLoop) {
                SystemClock.sleep(5 * 1000);
                if (isLoop) {
                    handler.sendEmptyMessage(1);
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        // Stops the auto-scroll loop and unregisters the receiver added in onCreate before the
        // activity goes away.
        isLoop = false;
        unregisterReceiver(settingReceiver);
        super.onDestroy();
    }


    @OnClick({R.id.home_icon_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_icon_btn:
                goUserCenter();
                break;
            default:
                break;
        }
    }

    /**
     * No screen is started here; it only broadcasts code 0 on the SETTING action, which this
     * screen's own receiver ignores.
     */
    private void goUserCenter() {
        Intent mIntent = new Intent(ConstUtil.SETTING);
        mIntent.putExtra("set",0);
        sendBroadcast(mIntent);
    }

    /**
     * 设置滚动显示的累计交易人数、交易额和收益额
     *
     * @param userTotal 累计交易人数
     * @param moneyTotal 累计交易额
     * @param revenuetotal 累计收益额
     */
    public void initScrollTextView(String userTotal, String moneyTotal,String revenuetotal) {
        List<String> tBeans = new ArrayList<>();
        tBeans.add("累计交易人数:" + userTotal + "人");
        tBeans.add("累计交易额:" + moneyTotal + "元");
        tBeans.add("累计收益额：" + revenuetotal + "元");
        scrollTextView.setStopTime(5000);
        if (tBeans != null && tBeans.size() > 0) {
            // 获取展示数据bean，并转换为字符串
            StringBuilder sBuilder = new StringBuilder();
            for (String bean : tBeans) {
                sBuilder.append(bean).append("k#");
            }
            // 因为以“k#”为分隔符，最后多一个“k#”，要删除
            sBuilder.deleteCharAt(sBuilder.lastIndexOf("#"));
            sBuilder.deleteCharAt(sBuilder.lastIndexOf("k"));
            scrollTextView.setScrollText(sBuilder.toString().trim());
        }
    }

    /** True for a page among the app's own asset pages, the site this screen loads. */
    private boolean isOwnSite(String link) {
        return link != null && link.startsWith("file:///android_asset/") && !link.contains("..");
    }

    final class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only pages on the screen's own site load beside the "homehot" bridge; other links go to the system.
            if (isOwnSite(url)) {
                // Own pages are loaded directly into this view.
                view.loadUrl(url);
            } else {
                URLUtils.openOutside(HomeActivity.this, url);
            }
            // Returning true in both branches cancels the WebView's default handling of the link.
            return true;
        }
    }

    final class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // The alert is confirmed at once with no dialog, so page scripts continue and the
            // message is not shown.
            result.confirm();
            return true;
        }
    }

    /*
     * 控制连续按两次退出程序
     */
    private long mExitTime;//记录时间的变量

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // For example, after a press at time t, a second press at t+1500 finishes the
            // activity, while one at t+2500 shows the toast again and resets the time.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                new Utils().Toast("再按一次退出程序", HomeActivity.this);
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
