/*
 * Hosts the web page given by the WEB_URL extra in a ChildWebView, adding a header sort menu shown
 * as a drop-down PopupWindow. A "discovery" bridge receives the title view, handler holder, JS
 * listener and sort layout. onCreate reads the url and the "from" source, builds the handler
 * holder and JS listener, then calls setupWebView, in that order because both objects are passed
 * into the bridge. handlerMessage serves the page-load codes and two transfer codes: 1 runs the
 * page's totransfer function with the entered password, and 0 opens the pay password editor. Every
 * close goes through finish, which sets result 1.
 */
package com.bellerix.yplan.activity.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.setting.EditPayPasswordActivity;
import com.bellerix.yplan.adapter.PopupWindowAdapter;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.model.PayPsdStatusInfo;
import com.bellerix.yplan.model.basebean.PopupWindowBean;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.URLUtils;
import com.bellerix.yplan.utils.webinterface.ScantterMultipleJavaScriptInterface;
import com.bellerix.yplan.widget.ChildWebView;
import com.bellerix.yplan.widget.dialog.PasswordPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 带排序弹窗的网页页面
 */
@ContentView(R.layout.activity_scantter_multiple_web)
public class ScantterMultipleActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {
    @ViewInject(R.id.helpcenter_webview)
    ChildWebView webView;
    @ViewInject(R.id.head)
    private LinearLayout headLayout; //头布局
    @ViewInject(R.id.iv)
    private ImageView sortIcon; // 箭头图标
    @ViewInject(R.id.rl_paixu)
    private RelativeLayout sortLayout;// 排序布局
    private String url; //页面地址
    Gson gson;
    HandlerUtils.HandlerHolder handlerHolder;
    Context context; //上下文
    @ViewInject(R.id.net_unuseable_layout)
    private RelativeLayout noNetworkLayout; // 无网络时显示
    Timer timeoutTimer;
    AnimatedProgressDialog loadingDialog;
    @ViewInject(R.id.tv_header_title)
    private TextView titleView; //修改后的标题
    private View popupView; // 显示排序选项的view
    private ListView popupListView; //排序listview
    PopupWindow popupWindow; //显示的PopupWindow
    private PopupWindowAdapter popupAdapter;  //PopupAdapter
    /**
     * Filled once, on the first sort tap, and reused by every later popup, so any check state held
     * by the items carries over between openings.
     */
    List<PopupWindowBean> popupItems = new ArrayList<>(); // Populistview需要显示的数据

    private ScantterMultipleJavaScriptInterface.MultiplezrJSListener jsListener;// js回调监听
    UserInfoService userService; //用户信息
    PayPsdStatusInfo payPsdStatus;
    PasswordPopup passwordPopup;
    /**
     * Starts empty and is inserted between double quotes into the totransfer call when message 1
     * arrives.
     */
    String transferPassword = ""; // 输入的交易密码
    /**
     * Read from the "from" extra. Only the exact value "creditor" switches the menu to the two
     * creditor options; null or any other value gives the four investment options.
     */
    private String source = ""; //来源页面  creditor 时显示债权排序选项

    private void showSortPopup(View parent, final ImageView iv) {
        // Creditor builds ids "0" and "1", and the other branch builds ids "0" to "3". In both,
        // the first item starts checked ("1") and the rest start unchecked ("0").
        if (popupItems.size() == 0) {
            PopupWindowBean pupBean1 = new PopupWindowBean();
            PopupWindowBean pupBean2 = new PopupWindowBean();
            PopupWindowBean pupBean3 = new PopupWindowBean();
            PopupWindowBean pupBean4 = new PopupWindowBean();
            if (TextUtils.equals(source, "creditor")) {
                pupBean1.setName("散标债权到期时间最近");
                pupBean1.setId("0");
                pupBean1.setCheck("1");
                pupBean2.setName("散标债权到期时间最远");
                pupBean2.setId("1");
                pupBean2.setCheck("0");
                popupItems.add(pupBean1);
                popupItems.add(pupBean2);
            } else {
                pupBean1.setName("投资时间最近");
                pupBean1.setId("0");
                pupBean1.setCheck("1");
                pupBean2.setName("投资时间最远");
                pupBean2.setId("1");
                pupBean2.setCheck("0");
                pupBean3.setName("到期时间最近");
                pupBean3.setId("2");
                pupBean3.setCheck("0");
                pupBean4.setName("到期时间最远");
                pupBean4.setId("3");
                pupBean4.setCheck("0");
                popupItems.add(pupBean1);
                popupItems.add(pupBean2);
                popupItems.add(pupBean3);
                popupItems.add(pupBean4);
            }
        }
        // A new view, window and adapter are made on every call, but all of them share popupItems.
        popupView = LayoutInflater.from(this).inflate(R.layout.popupwindow, null);
        popupListView = (ListView) popupView.findViewById(R.id.popup_listView);
        // The last argument makes the popup focusable, so it takes key and touch input while open.
        popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        popupAdapter = new PopupWindowAdapter(popupItems, this);
        popupListView.setAdapter(popupAdapter);
        popupAdapter.notifyDataSetChanged();
        // The dismiss listener gets the same icon that receives the up-arrow drawable once the
        // popup is shown.
        popupWindow.setOnDismissListener(new ScantterPopupDismissListener(this, iv)); //view隐藏监听
        popupListView.setOnItemClickListener(new ScantterMultipleItemClickListener(this));

        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        showPopupAsDropDown(popupWindow, parent, 0, 0);
        iv.setBackgroundResource(R.drawable.command_up);
    }

    /**
     * 在anchor下方显示popupWindow，7.0及以上时高度限制为anchor以下的屏幕空间
     */
    public static void showPopupAsDropDown(PopupWindow popupWindow, View anchor, int xoff, int yoff) {
        // On API 24 and higher, the height is the screen height minus the anchor's visible bottom
        // edge. For example, a 1920-pixel screen with an anchor ending at 200 gives a 1720-pixel
        // popup right under the anchor. Below 24, the MATCH_PARENT height from the constructor is
        // kept.
        if (Build.VERSION.SDK_INT >= 24) { //如果程序运行在7.0上
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame); //屏幕个的可见范围
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;  //可见范围 除去底部 的距离
            popupWindow.setHeight(height);
        }
        popupWindow.showAsDropDown(anchor, xoff, yoff);
    }


    /**
     * 设置WebView
     */
    private void setupWebView() {
        //WebSettings 常用属性设置
        WebSettings settings = webView.getSettings();
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true); //允许js自动打开窗口
        settings.setSupportZoom(false); //是否可以缩放，默认true
        settings.setAllowFileAccess(false); // 设置是否可以访问本地文件，默认可以

        webView.setWebChromeClient(new ChromeClient());
        webView.setWebViewClient(new PageClient());
        //addJavascriptInterface先加一个对象 js就能自己调里面的东西
        webView.addJavascriptInterface(new ScantterMultipleJavaScriptInterface(this, this, titleView, handlerHolder, jsListener, sortLayout), "discovery");//指定名称 在js中作为对象名使用
        webView.setVerticalScrollBarEnabled(false);// 不显示垂直滚动条

        if (ConnectionNetWorkUtil.isConnectInternet(context)) { // 网络是否可用
            webView.setVisibility(View.VISIBLE);//显示webview
            noNetworkLayout.setVisibility(View.GONE);//隐藏无网络时的view
            webView.loadUrl(url); // 加载网页
        } else {
            webView.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.VISIBLE);
        }
        // setupWebView runs again on each retry tap, so this listener, the clients and the bridge
        // are all set again each time.
        webView.setOnLongClickListener(new ScantterMultipleLongClickListener(this));

    }

    /** True for an https link on the host of the url this screen was opened with. */
    private boolean isOwnSite(String link) {
        return URLUtils.isOnSite(link, Uri.parse(url).getHost());
    }

    /**
     * 初始化js回调监听
     */
    private void initJsListener() {
        // Built before setupWebView, so the bridge receives a non-null listener.
        jsListener = new ScantterMultipleJsListener(this);
    }

    final void showPasswordPopup() {
        // The password popup is shown over the window's decor view. Its input is handled by
        // ScantterMultiplePasswordListener.
        passwordPopup = new PasswordPopup(this, new ScantterMultiplePasswordListener(this));
        passwordPopup.show(getWindow().getDecorView());
    }

    @Event(value = {R.id.iv_header_left,
            R.id.tv_header_right,
            R.id.net_unuseable_layout,
            R.id.net_unuseable_btn,
            R.id.helpcenter_close_btn})
    private void onClick(View view) {
        switch (view.getId()) {
            // With history, the button goes back and returns. Without history, the case falls
            // through into the close cases and the screen finishes.
            case R.id.iv_header_left: //点击返回按钮
                if (webView.canGoBack()) { //如果页面可以返回上一个页面
                    webView.goBack(); //返回上一个页面
                    return;
                }
            case R.id.helpcenter_close_btn:  //点击关闭按钮
            case R.id.net_unuseable_btn:  //点击无网络时  关闭按钮
                finish();
                break;
            case R.id.net_unuseable_layout: //点击无网络页面 重新刷新界面
                setupWebView();
                break;
            case R.id.tv_header_right: //点击排序
                showSortPopup(headLayout, sortIcon);
                break;
        }
    }

    /**
     * 结束该Activity
     */
    @Override
    public void finish() {
        // Result code 1 is set on every finish, including the back key and the close buttons, so
        // the caller gets the same code however the screen closed.
        setResult(1);
        super.finish();
    }

    @Override
    public void handlerMessage(Message message) {
        switch (message.what) {
            case 1: // 继续转入
                // The password is wrapped in double quotes to form a JavaScript string argument
                // for totransfer.
                webView.loadUrl("javascript:totransfer(\"" + transferPassword + "\")");
                break;
            case 0: //设置支付密码
                // Opens the pay password screen with the extra "pwd" set to "1".
                startActivity(new Intent(this, EditPayPasswordActivity.class).putExtra("pwd", "1"));
                break;
            case 10000:
                loadingDialog.showSafely(this);
                break;
            case 10001:
            // Here 10002 only dismisses the dialog; the WebView stays visible.
            case 10002:
                loadingDialog.dismissSafely(this);
                break;
            default:
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this; //上下文环境
        userService = new UserInfoServiceImpl(context); // Service

        loadingDialog = AnimatedProgressDialog.create(context);
        //getURL 传过来的Url
        url = getIntent().getStringExtra("WEB_URL");
        gson = new Gson();
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        //通过from区分排序选项
        source = getIntent().getStringExtra("from");
        initJsListener(); //通过接口的形式 js点回调的内容的响应
        setupWebView(); //setUrl 显示页面和相关属性

    }

    @Override
    protected void onDestroy() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 页面加载的监听
     */
    final class PageClient extends WebViewClient {
        final ScantterMultipleActivity outer = ScantterMultipleActivity.this;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only pages on the screen's own site load beside the "discovery" bridge; other links go to the system.
            if (isOwnSite(url)) {
                view.loadUrl(url); // 当webView加载的时候回调用此方法
            } else {
                URLUtils.openOutside(ScantterMultipleActivity.this, url);
            }

            // 本站页面view.loadurl时，是在当前Activity中显示，其他链接交给系统打开，重写方法（return true）。
            return true;

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Logs each finished address at error level under the tag "url".
            Log.e("url", url);  //web 加载界面结束
            if (timeoutTimer != null) { //判断是否在加载
                handlerHolder.sendEmptyMessage(10001);//关闭对话框
                timeoutTimer.cancel(); //取消计时器的一切任务
                timeoutTimer.purge(); //取消计数器中所有取消的任务
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);//webView开始加载
            // Checking the dialog first means a page start that arrives while it is already up
            // neither reposts 10000 nor restarts the timeout.
            if (!loadingDialog.isProgressShowing()) {
                handlerHolder.sendEmptyMessage(10000);//开启对话框
                //加载超时
                if (timeoutTimer != null) {
                    timeoutTimer.cancel();
                }
                timeoutTimer = new Timer();//初始化计时器
                ScantterTimeoutTask timeoutTask = new ScantterTimeoutTask(this);
                // The first run comes 1000 × 60 = 60000 ms after the page starts, unless finish or
                // error cancels the timer first.
                timeoutTimer.schedule(timeoutTask, 1000 * 60, 1); //1分钟后执行超时任务
            }
        }

        // webView加载报错
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The error path acts only while the dialog is showing, so an error reported after
            // loading finished leaves the dialog and timer untouched.
            if (loadingDialog.isProgressShowing()) {
                handlerHolder.sendEmptyMessage(10002);
                timeoutTimer.cancel();
                timeoutTimer.purge();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed: with history the page goes back, otherwise finish runs
        // and sets result 1.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//判断是否是返回键
            if (webView.canGoBack()) {//是否可以返回上一个页面
                webView.goBack();//点击返回键 返回上一个界面
            } else {
                finish();
            }

            return true;//如果是返回键单获取他
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * JS 弹窗处理
     */
    final class ChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            // Confirms every alert silently, so page alerts show nothing here.
            result.confirm();
            return true;
        }
    }
}
