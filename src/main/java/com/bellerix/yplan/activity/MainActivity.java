package com.bellerix.yplan.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.RenderMode;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.MyApplication;
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.login.LoginActivity;
import com.bellerix.yplan.activity.mine.MessageRecordInfoActivity;
import com.bellerix.yplan.activity.scatterd.ScatterdDetailsActivity;
import com.bellerix.yplan.activity.setting.ModifyOldPayPwdActivity;
import com.bellerix.yplan.activity.web.HomeWebViewActivity;
import com.bellerix.yplan.activity.web.HomeWebViewNoTitleActivity;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.event.ActionEvent;
import com.bellerix.yplan.event.TabSelectedEvent;
import com.bellerix.yplan.event.HomeTabClickEvent;
import com.bellerix.yplan.event.MineTabRefreshEvent;
import com.bellerix.yplan.event.ProductListEvent;
import com.bellerix.yplan.fragment.discovery.NewDiscoveryFragment;
import com.bellerix.yplan.fragment.home.HomenewFragment;
import com.bellerix.yplan.fragment.investment.ProductFragment;
import com.bellerix.yplan.fragment.mine.MineFragment;
import com.bellerix.yplan.model.UserInfo;
import com.bellerix.yplan.receiver.NewMessageReceiver;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.ConstUtil;
import com.bellerix.yplan.utils.SharedPreferencesUtil;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.permission.NewPermissionUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.IOUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_main)
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 0 home, 1 product, 2 discovery, 3 mine. Always set together with a selectTab call for the
     * same index.
     */
    public int currentTab = 0; // 当前frament
    private NewDiscoveryFragment discoveryFragment;
    private HomenewFragment homeFragment;

    @ViewInject(R.id.home_text)
    TextView homeText; // 首页
    Bitmap homeIconBitmap;
    LottieComposition homeComposition;
    @ViewInject(R.id.assets_text)
    TextView assetsText;//我的
    @ViewInject(R.id.product_text)
    TextView productText;//投资
    @ViewInject(R.id.discovery_text)
    TextView discoveryText; // 社区
    Bitmap productIconBitmap;
    LottieComposition productComposition;
    Bitmap discoveryIconBitmap;
    LottieComposition discoveryComposition;
    Bitmap assetsIconBitmap;
    LottieComposition assetsComposition;
    private MineFragment mineFragment;
    private ProductFragment productFragment; // 投资Fragment
    private long lastBackPressTime;
    private Context context;
    UserInfoService userService;
    UserInfo userInfo;
    @ViewInject(R.id.animation_view)
    LottieAnimationView homeAnimation;
    @ViewInject(R.id.animation_discovery)
    private LottieAnimationView discoveryAnimation;
    @ViewInject(R.id.animation_assets)
    private LottieAnimationView assetsAnimation;
    @ViewInject(R.id.animation_product)
    private LottieAnimationView productAnimation;
    private FragmentManager fragmentManager;
    public File homeOnFile; // 首页 tab 选中时的动画
    public File productOnFile; // 投资 tab 选中时的动画

    public File discoveryOnFile; // 社区 tab 选中时的动画
    public File assetsOnFile; // 我的 tab 选中时的动画
    public File homeOffFile; // 首页 tab 没选中时的图标
    public File productOffFile; // 投资 tab 没选中时的图标

    public File discoveryOffFile; // 社区 tab 没选中时的图标
    public File assetsOffFile; // 我的 tab 没选中时的图标
    String pushUrl;
    String pushType;
    private String pushTitle;
    private boolean productNeedsRefresh = false;
    private boolean discoveryNeedsRefresh = false;
    /**
     * These start true so the first visit to a tab skips the refresh event. They are cleared after
     * any visit.
     */
    private boolean productLoaded = true;
    private boolean assetsLoaded = true;
    private boolean discoveryLoaded = true;
    /**
     * Set by a push in onCreate, onNewIntent or an ActionEvent with code 11.
     */
    private boolean hasPendingPush = false;  // 是否有 push 跳转需要执行
    private boolean modifyOldPending = false; // 是否需要弹 ModifyOldPayPwdActivity
    private int homePressedIcon = R.mipmap.main_home_img_pressed; // 主页面 tab 首页图标
    private int homeIcon = R.mipmap.main_home_img;// 主页面 tab 首页图标
    private int productPressedIcon = R.mipmap.main_product_img_pressed;// 主页面 tab 投资图标
    private int productIcon = R.mipmap.main_product_img;// 主页面 tab 投资图标
    private int discoveryPressedIcon = R.mipmap.main_discovery_img_pressed;// 主页面 tab 社区图标
    private int discoveryIcon = R.mipmap.main_discovery_img;// 主页面 tab 社区
    private int assetsPressedIcon = R.mipmap.main_assets_img_pressed;// 主页面 tab 我的图标
    private int assetsIcon = R.mipmap.main_assets_img;// 主页面 tab 我的图标
    private int normalTextColor = Color.parseColor("#666666");
    int selectedTextColor = Color.parseColor("#ff7700");
    private FinishMainReceiver finishReceiver;
    private IntentFilter finishFilter;
    private NewMessageReceiver messageReceiver;
    private IntentFilter messageFilter;
    NewPermissionUtil permissionUtil;
    private String homeAnimFile = "shouye.json";
    private String productAnimFile = "touzi.json";
    private String discoveryAnimFile = "faxian.json";
    private String assetsAnimFile = "wode.json";
    /**
     * Empty means the bundled tab art is used; otherwise it is a path segment under the external
     * files dir.
     */
    String themeDirectory = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        EventBus.getDefault().register(this);
        homeText.setTextColor(normalTextColor);
        productText.setTextColor(normalTextColor);
        discoveryText.setTextColor(normalTextColor);
        assetsText.setTextColor(normalTextColor);
        themeDirectory = SharedPreferencesUtil.getValueByKey(context, "filename", "");
        userService = new UserInfoServiceImpl(context);
        permissionUtil = new NewPermissionUtil(this);
        userInfo = userService.getUserInfo();

        // The theme directory is appended with no separator, so a stored name must begin with one
        // to name a subdirectory. For example, files dir "/data/files" plus "/skin" gives
        // "/data/files/skin/tabBarOn_1.json". requireNonNull throws if external storage is
        // unavailable.
        homeOnFile = new File(Objects.requireNonNull(getExternalFilesDir("")).toString() + themeDirectory + "/tabBarOn_1.json");
        productOnFile = new File(Objects.requireNonNull(getExternalFilesDir("")).toString() + themeDirectory + "/tabBarOn_2.json");
        discoveryOnFile = new File(Objects.requireNonNull(getExternalFilesDir("")).toString() + themeDirectory + "/tabBarOn_3.json");
        assetsOnFile = new File(Objects.requireNonNull(getExternalFilesDir("")).toString() + themeDirectory + "/tabBarOn_4.json");
        homeOffFile = new File(Objects.requireNonNull(getExternalFilesDir("")).toString() + themeDirectory + "/tabBarOff_1.png");
        productOffFile = new File(Objects.requireNonNull(getExternalFilesDir("")).toString() + themeDirectory + "/tabBarOff_2.png");
        discoveryOffFile = new File(Objects.requireNonNull(getExternalFilesDir("")).toString() + themeDirectory + "/tabBarOff_3.png");
        assetsOffFile = new File(Objects.requireNonNull(getExternalFilesDir("")).toString() + themeDirectory + "/tabBarOff_4.png");

        // A stored theme directory switches every tab to the downloaded icons and animations.
        // Without one, the bundled mipmaps and asset animations are used, here and in selectTab.
        if (!TextUtils.isEmpty(themeDirectory)) {
            loadOfflineIcons();
            loadOfflineAnimations();
        } else {
            productAnimation.setImageResource(productIcon);
            discoveryAnimation.setImageResource(discoveryIcon);
            assetsAnimation.setImageResource(assetsIcon);
        }

        finishReceiver = new FinishMainReceiver();
        finishFilter = new IntentFilter("FINISH_MAIN");
        registerReceiver(finishReceiver, finishFilter);
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            modifyOldPending = bundle.getBoolean("modifyOld", false);
            // This screen opens before the tab setup below and carries the push fields with it, so
            // no push is queued in that case.
            if (modifyOldPending) {
                Intent intent = new Intent(this, ModifyOldPayPwdActivity.class);
                intent.putExtra("push", bundle.getBoolean("push", false));
                intent.putExtra("type", bundle.getString("type"));
                intent.putExtra("urlString", bundle.getString("url"));
                intent.putExtra("title", bundle.getString("title"));
                startActivity(intent);
            } else {
                boolean isFromPush = bundle.getBoolean("push", false);
                if (isFromPush) {
                    // 有 push 跳转，则记录“需要执行跳转”
                    pushUrl = bundle.getString("url");
                    pushTitle = bundle.getString("title");
                    pushType = bundle.getString("type");
                    hasPendingPush = true;
                }
            }
        }

        fragmentManager = getSupportFragmentManager();

        // 第一次启动时选中第0个tab
        selectTab(0);
        openPendingPush();
        currentTab = 0;
        selectTab(currentTab);
        // selectTab runs updateTabIcons, which resets every tab label to the normal colour, so the
        // home label has to be coloured after the last selectTab call and not before.
        homeText.setTextColor(selectedTextColor);
    }

    private void loadOfflineAnimations() {
        FileInputStream homeStream = null;
        FileInputStream productStream = null;
        FileInputStream discoveryStream = null;
        FileInputStream assetsStream = null;

        // Each tab is opened separately, so a missing file for one tab does not stop the others
        // from loading. A missing file leaves that stream null.
        if (homeOnFile.exists()) {
            try {
                homeStream = new FileInputStream(homeOnFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        LottieComposition.Factory.fromInputStream(homeStream, new CompositionListener(this));

        if (productOnFile.exists()) {
            try {
                productStream = new FileInputStream(productOnFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        LottieComposition.Factory.fromInputStream(productStream, new ProductCompositionListener(this));

        if (discoveryOnFile.exists()) {
            try {
                discoveryStream = new FileInputStream(discoveryOnFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        LottieComposition.Factory.fromInputStream(discoveryStream, new DiscoveryCompositionListener(this));

        if (assetsOnFile.exists()) {
            try {
                assetsStream = new FileInputStream(assetsOnFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        LottieComposition.Factory.fromInputStream(assetsStream, new AssetsCompositionListener(this));
    }

    private void loadOfflineIcons() {
        FileInputStream pHomeIcon = null;
        FileInputStream pProductIcon = null;
        FileInputStream pDiscoveryIcon = null;
        FileInputStream pAssetsIcon = null;


        // All four streams open in one try, so a missing file stops it there. That stream and
        // every later one stay null, and those tabs get no bitmap.
        try {
            pHomeIcon = new FileInputStream(homeOffFile);
            pProductIcon = new FileInputStream(productOffFile);
            pDiscoveryIcon = new FileInputStream(discoveryOffFile);
            pAssetsIcon = new FileInputStream(assetsOffFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        homeIconBitmap = BitmapFactory.decodeStream(pHomeIcon);
        productIconBitmap = BitmapFactory.decodeStream(pProductIcon);
        discoveryIconBitmap = BitmapFactory.decodeStream(pDiscoveryIcon);
        assetsIconBitmap = BitmapFactory.decodeStream(pAssetsIcon);
        IOUtil.closeQuietly(pHomeIcon);
        IOUtil.closeQuietly(pProductIcon);
        IOUtil.closeQuietly(pDiscoveryIcon);
        IOUtil.closeQuietly(pAssetsIcon);
        productAnimation.setImageBitmap(productIconBitmap);
        discoveryAnimation.setImageBitmap(discoveryIconBitmap);
        assetsAnimation.setImageBitmap(assetsIconBitmap);
    }

    /**
     * Routes clicks on the listed views to onClick.
     */
    @Event(value = {2131297004, 2131297538, 2131296794, 2131296379, 2131297466, 2131297476, 2131297215},
            type = View.OnClickListener.class)
    private void setOnClick(View view) {
        onClick(view);
    }

    /**
     * 执行 push 待跳转页面
     */
    public void openPendingPush() {
        // Nothing is posted unless a push was recorded. The route runs 500 ms later on the thread
        // that created this Handler.
        if (hasPendingPush) {
            new Handler().postDelayed(new PushRouteRunnable(this), 500L);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setAction(ConstUtil.SLIDINGMENUMANAGER);
        boolean isNet = ConnectionNetWorkUtil.isConnectInternet(this);
        // Without a connection no tab switches at all, including the home tab. Only the toast is
        // shown.
        if (isNet) {
            switch (v.getId()) {
                case R.id.home_layout: // 点击首页
                    if (currentTab != 0) {
                        selectTab(0);
                        currentTab = 0;
                        EventBus.getDefault().post(new HomeTabClickEvent());
                    }
                    break;
                case R.id.product_layout: // 点击投资
                    if (currentTab != 1) {
                        selectTab(1);
                        if (productNeedsRefresh) {
                            userService.setHomeChoiceness(SharedPreferencesUtil.getValueByKey(context, getString(R.string.products_service_id), "0"));
                            productNeedsRefresh = false;
                        }
                        currentTab = 1;
                        // productLoaded starts true, so the first visit does not post
                        // ProductListEvent. After that it stays false, and every later return to
                        // this tab posts the current offset. The discovery and mine tabs follow the
                        // same pattern below.
                        if (!productLoaded) {
                            EventBus.getDefault().post(new ProductListEvent(MyApplication.currentOffset));
                        }
                        productLoaded = false;
                    }
                    break;
                case R.id.discovery_layout: // 点击社区
                    if (currentTab != 2) {
                        selectTab(2);
                        if (discoveryNeedsRefresh) {
                            userService.setHomeDiscovery(SharedPreferencesUtil.getValueByKey(context, getString(R.string.activity_service_id), "0"));
                            discoveryNeedsRefresh = false;
                        }
                        currentTab = 2;

                        if (!discoveryLoaded) {
                            sendLocalAction("REFRESH_DISCOVERY_FRAGMENT");
                        }
                        discoveryLoaded = false;
                    }
                    break;
                case R.id.assets_layout: // 点击我的
                    // The mine tab needs a non-empty verify code. Without one, login opens and the
                    // current tab is left unchanged, even when tab 3 is already selected.
                    if (TextUtils.isEmpty(userService.getVerifyCode()) || userService.getVerifyCode() == null) {
                        startActivity(new Intent(context, LoginActivity.class));
                        return;
                    }
                    if (currentTab != 3) {
                        selectTab(3);
                        currentTab = 3;
                        if (!assetsLoaded) {
                            EventBus.getDefault().post(new MineTabRefreshEvent());
                        }
                        assetsLoaded = false;
                    }
                    break;
            }
        } else {
            new Utils().Toast("网络连接失败，请检查网络", MainActivity.this);
        }

    }

    // 定义一个方法，方便统一调用切换fragment的逻辑
    private void selectTab(int tab) {
        // Every tab's icon and label return to the unselected look before the chosen tab's
        // animation is set below.
        updateTabIcons();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Fragments are hidden, never removed, so each tab keeps its fragment and its state after
        // the first visit. Exactly one is added or shown below for tabs 0 to 3. Any other value
        // leaves every tab hidden.
        hideAllFragments(transaction);
        switch (tab) {
            case 0:
                if (!TextUtils.isEmpty(themeDirectory)) {
                    homeAnimation.setComposition(homeComposition);
                } else homeAnimation.setAnimation(homeAnimFile);
                homeAnimation.removeAllAnimatorListeners();
                homeAnimation.addAnimatorListener(new HomeAnimationListener(this));
                if (homeFragment == null) {
                    homeFragment = new HomenewFragment();
                    transaction.add(R.id.main_content, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }
                com.qmuiteam.qmui.util.QMUIStatusBarHelper.setStatusBarLightMode(this);
                EventBus.getDefault().post(new TabSelectedEvent(0));
                homeAnimation.setRenderMode(RenderMode.AUTOMATIC);
                homeAnimation.playAnimation();
                break;
            case 1:
                if (!TextUtils.isEmpty(themeDirectory)) {
                    productAnimation.setComposition(productComposition);
                } else productAnimation.setAnimation(productAnimFile);
                productAnimation.removeAllAnimatorListeners();
                productAnimation.addAnimatorListener(new ProductAnimationListener(this));
                if (productFragment == null) {
                    productFragment = new ProductFragment();
                    transaction.add(R.id.main_content, productFragment);
                } else {
                    transaction.show(productFragment);
                }
                com.qmuiteam.qmui.util.QMUIStatusBarHelper.setStatusBarLightMode(this);
                EventBus.getDefault().post(new TabSelectedEvent(1));
                productAnimation.setRenderMode(RenderMode.AUTOMATIC);
                productAnimation.playAnimation();
                break;
            case 2:
                if (!TextUtils.isEmpty(themeDirectory)) {
                    discoveryAnimation.setComposition(discoveryComposition);
                } else discoveryAnimation.setAnimation(discoveryAnimFile);
                discoveryAnimation.removeAllAnimatorListeners();
                discoveryAnimation.addAnimatorListener(new DiscoveryAnimationListener(this));
                if (discoveryFragment == null) {
                    discoveryFragment = new NewDiscoveryFragment();
                    transaction.add(R.id.main_content, discoveryFragment);
                } else {
                    transaction.show(discoveryFragment);
                }
                com.qmuiteam.qmui.util.QMUIStatusBarHelper.setStatusBarLightMode(this);
                EventBus.getDefault().post(new TabSelectedEvent(2));
                discoveryAnimation.setRenderMode(RenderMode.AUTOMATIC);
                discoveryAnimation.playAnimation();
                break;
            case 3:
                if (!TextUtils.isEmpty(themeDirectory)) {
                    assetsAnimation.setComposition(assetsComposition);
                } else assetsAnimation.setAnimation(assetsAnimFile);
                assetsAnimation.removeAllAnimatorListeners();
                assetsAnimation.addAnimatorListener(new AssetsAnimationListener(this));
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.main_content, mineFragment);
                } else {
                    transaction.show(mineFragment);
                }
                EventBus.getDefault().post(new TabSelectedEvent(3));
                assetsAnimation.setRenderMode(RenderMode.AUTOMATIC);
                assetsAnimation.playAnimation();
                break;
            default:
        }
        // Commit allowing state loss lets this run after the state has been saved, e.g. from the
        // finish receiver or the delayed runnables. A switch made then is not kept across a
        // restore.
        transaction.commitAllowingStateLoss();
    }

    private void hideAllFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }

        if (productFragment != null) {
            transaction.hide(productFragment);
        }

        if (discoveryFragment != null) {
            transaction.hide(discoveryFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    /**
     * This is an app-wide sendBroadcast, not LocalBroadcastManager, so listeners must use
     * registerReceiver to get it.
     */
    private void sendLocalAction(String action) {
        Intent intent = new Intent(action);
        sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registerReceiver in onCreate. Each onCreate registers a new receiver, and
        // this onDestroy releases it.
        context.unregisterReceiver(finishReceiver);
        if (messageReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public class FinishMainReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            selectTab(0);
            currentTab = 0;
            sendLocalAction("REFRESH_HOME_FRAGMENT");
        }
    }

    private void updateTabIcons() {
        if (!TextUtils.isEmpty(themeDirectory)) {
            homeAnimation.setImageBitmap(homeIconBitmap);
            productAnimation.setImageBitmap(productIconBitmap);
            discoveryAnimation.setImageBitmap(discoveryIconBitmap);
            assetsAnimation.setImageBitmap(assetsIconBitmap);
        } else {
            homeAnimation.setImageResource(homeIcon);
            productAnimation.setImageResource(productIcon);
            discoveryAnimation.setImageResource(discoveryIcon);
            assetsAnimation.setImageResource(assetsIcon);
        }
        homeText.setTextColor(normalTextColor);
        productText.setTextColor(normalTextColor);
        discoveryText.setTextColor(normalTextColor);
        assetsText.setTextColor(normalTextColor);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two back presses within 2000 ms exit. For example, presses at t and t+1500 exit,
            // while a second press at t+2500 only shows the toast again and restarts the window.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                // 超过两秒，拦截点击事件
                new Utils().Toast("再按一次退出程序", getApplicationContext());
                // 更新最后一次点击时间
                lastBackPressTime = System.currentTimeMillis();
            } else {
                // 两秒内再次点击，真正的退出
                com.meiqia.core.MQManager.getInstance(this).closeMeiqiaService();
                LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
                // System.exit ends the process, so onDestroy does not run on this path. That is
                // why the message receiver is unregistered just above.
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActionEvent actionEvent) {
        // User info is reloaded on every event because case 11 reads the phone number from it.
        userInfo = userService.getUserInfo();
        int action = actionEvent.getCode();
        switch (action) {
            case 3:
                if (currentTab != 1) {
                    currentTab = 1;
                    selectTab(currentTab);
                }
                if (!TextUtils.isEmpty(themeDirectory)) {
                    productAnimation.setComposition(productComposition);
                } else productAnimation.setAnimation(productAnimFile);
                productAnimation.setRenderMode(RenderMode.AUTOMATIC);
                productAnimation.playAnimation();
                if (productNeedsRefresh) {
                    userService.setHomeChoiceness(SharedPreferencesUtil.getValueByKey(this.context, this.getString(R.string.products_service_id), "0"));
                    productNeedsRefresh = false;
                }
                break;
            case 7:
                if (currentTab != 0) {
                    currentTab = 0;
                    selectTab(currentTab);
                    homeText.setTextColor(selectedTextColor);
                }
                break;
            case 8:
                // Unlike a click on the mine tab, this event switches without checking the verify
                // code.
                if (currentTab != 3) {
                    currentTab = 3;
                    selectTab(currentTab);
                }
                break;
            // Codes 3, 10, 12 and 13 restart their tab's animation even when that tab is already
            // current, unlike onClick, which ignores a click on the current tab.
            case 10:
                if (currentTab != 2) {
                    currentTab = 2;
                    selectTab(currentTab);
                }
                if (!TextUtils.isEmpty(themeDirectory)) {
                    discoveryAnimation.setComposition(discoveryComposition);
                } else discoveryAnimation.setAnimation(discoveryAnimFile);
                discoveryAnimation.setRenderMode(RenderMode.AUTOMATIC);
                discoveryAnimation.playAnimation();
                if (discoveryNeedsRefresh) {
                    userService.setHomeDiscovery(SharedPreferencesUtil.getValueByKey(this.context, this.getString(R.string.activity_service_id), "0"));
                    discoveryNeedsRefresh = false;
                }
                break;
            // Always returns to the home tab first, records the push as pending, then opens the
            // target by type. Types "1" and "5" open a web page with "from" set to "isPush". Type
            // "3" passes the url as "id". Any other type returns without opening anything.
            case 11:
                currentTab = 0;
                selectTab(currentTab);
                pushUrl = actionEvent.getUrl();
                pushTitle = actionEvent.getTitle();
                pushType = actionEvent.getType();
                hasPendingPush = true;
                Intent intent;
                String from;
                String isPush = "isPush";
                if ("1".equals(pushType)) {
                    intent = new Intent(this, HomeWebViewActivity.class);
                    intent.putExtra("urlString", pushUrl);
                    isPush = "isPush";
                    from = "from";
                } else if ("3".equals(pushType)) {
                    intent = new Intent(this, MessageRecordInfoActivity.class);
                    from = "id";
                    isPush = pushUrl;
                } else if ("4".equals(pushType)) {
                    // An empty phone number or "000000" also asks for READ_PHONE_STATE along with
                    // storage. Both branches return here, so the startActivity below is skipped.
                    if (TextUtils.isEmpty(userInfo.getUserphonenumber()) || userInfo.getUserphonenumber().equals("000000")) {
                        // 请求初始化手机的一些权限
                        permissionUtil.requestPermission(new MobileSerialMQChatCallback(this), Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        return;
                    }
                    permissionUtil.externalStorage(new MainMQChatCallback(this));
                    return;
                } else if ("5".equals(pushType)) {

                    intent = new Intent(this, HomeWebViewNoTitleActivity.class);
                    intent.putExtra("urlString", pushUrl);
                    isPush = "isPush";
                    from = "from";
                } else {
                    return;
                }
                intent.putExtra(from, isPush);
                startActivity(intent);
                break;
            case 12:
                if (currentTab == 1) {
                } else {
                    currentTab = 1;
                    selectTab(currentTab);
                }
                if (!TextUtils.isEmpty(themeDirectory)) {
                    productAnimation.setComposition(productComposition);
                } else productAnimation.setAnimation(productAnimFile);
                productAnimation.setRenderMode(RenderMode.AUTOMATIC);
                productAnimation.playAnimation();
                if (productNeedsRefresh) {
                    userService.setHomeChoiceness(SharedPreferencesUtil.getValueByKey(this.context, this.getString(R.string.products_service_id), "0"));
                    productNeedsRefresh = false;
                }
                // Runs 500 ms later, the same delay used for push routing, after the tab switch
                // has been queued.
                new Handler().postDelayed(new SelectFastInvestPageRunnable(this), 500L);
                break;
            case 13:
                if (currentTab != 1) {
                    currentTab = 1;
                    selectTab(currentTab);
                }
                if (!TextUtils.isEmpty(themeDirectory)) {
                    productAnimation.setComposition(productComposition);
                } else productAnimation.setAnimation(productAnimFile);
                productAnimation.setRenderMode(RenderMode.AUTOMATIC);
                productAnimation.playAnimation();
                if (productNeedsRefresh) {
                    userService.setHomeChoiceness(SharedPreferencesUtil.getValueByKey(this.context, this.getString(R.string.products_service_id), "0"));
                    productNeedsRefresh = false;
                }
                new Handler().postDelayed(new SelectScatteredPageRunnable(this), 500L);
                break;
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // gotoProduct only switches tabs. It can combine with the other extras handled below.
        boolean homeProduct = intent.getBooleanExtra("gotoProduct", false);
        if (homeProduct) {
            selectTab(1);
            currentTab = 1;
        }
        // Any non-empty question_to value moves to the product tab. Only "3" also opens the
        // product details, passing productId as "dpeId".
        if (!TextUtils.isEmpty(intent.getStringExtra("question_to"))) {
            String type = intent.getStringExtra("question_to");
            String productId = intent.getStringExtra("productId");
            selectTab(1);
            currentTab = 1;
            switch (type) {
                case "1":

                    break;
                case "2":

                    break;
                case "3":
                    Intent intent1 = new Intent(this, ScatterdDetailsActivity.class);
                    intent1.putExtra("dpeId", productId);
                    intent1.putExtra("from", "question");
                    startActivity(intent1);
                    break;
            }
        }
        //处理push
        if (intent.getBooleanExtra("push", false)) {
            pushUrl = intent.getStringExtra("url");
            pushTitle = intent.getStringExtra("title");
            pushType = intent.getStringExtra("type");
            hasPendingPush = true;
            openPendingPush();
        }

        if (!TextUtils.isEmpty(intent.getStringExtra("unlock"))) {
            if ("unlock".equals(intent.getStringExtra("unlock"))) {
                selectTab(0);
                currentTab = 0;
            } else if (intent.getBooleanExtra("modifyOld", false)) {
                modifyOldPending = intent.getBooleanExtra("modifyOld", false);
                if (modifyOldPending) {
                    Intent intent1 = new Intent(this, ModifyOldPayPwdActivity.class);
                    intent1.putExtra("push", intent.getBooleanExtra("push", false));
                    intent1.putExtra("type", intent.getStringExtra("type"));
                    intent1.putExtra("urlString", intent.getStringExtra("url"));
                    intent1.putExtra("title", intent.getStringExtra("title"));
                    startActivity(intent1);
                } else {
                    boolean isFromPush = intent.getBooleanExtra("push", false);
                    if (isFromPush) {
                        pushUrl = intent.getStringExtra("url");
                        pushTitle = intent.getStringExtra("title");
                        pushType = intent.getStringExtra("type");
                        hasPendingPush = true;
                        openPendingPush();
                    }
                }
            }
        }
        // super is called last; getIntent() still returns the launch intent because setIntent is
        // never called here.
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with MobclickAgent.onResume in onResume so Umeng can time the page.
        MobclickAgent.onPause(context);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Exception ignored) {
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The service and user info are rebuilt on every resume, so a login or logout made in
        // another screen takes effect here.
        userService = new UserInfoServiceImpl(context);
        userInfo = userService.getUserInfo();
        // A logged-in user binds the push token to the phone number and gets the new-message
        // receiver. Otherwise the token is bound to the device serial.
        if (userInfo.getUsername() != null) {
            MyApplication.bindPushToken(userInfo.getUserphonenumber());
            if (messageReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
            }
            messageReceiver = new NewMessageReceiver();
            messageFilter = new IntentFilter();
            messageFilter.addAction("new_msg_received_action");
            LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, messageFilter);
        } else {
            //未登录情况下绑定设备号
            MyApplication.bindPushToken(com.bellerix.yplan.utils.Utils.getMobileSerial());
        }
        MobclickAgent.onResume(context);

    }

}
