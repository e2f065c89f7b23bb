/*
 * Runs the home screen of an investment app: it paints cached home data from SharedPreferences,
 * then pulls fresh data, and routes taps on banners, new-user products and auto-invest switches to
 * login, account checks or detail screens. onViewCreated builds the shared helpers, restores the
 * cached HomeInfo for the current login state, binds the views and starts a pull-to-refresh.
 * handlerMessage is the hub for results: message 0 saves session data and posts message 1, and
 * message 1 swaps the product list and rebinds banners and views. homeInfo is the state all
 * binders and click paths share, and onClick does nothing while it is null. EventBus subscriptions
 * are registered in onCreate and released in onDestroy, so the fragment can be told from elsewhere
 * to refresh or to show or hide the login tip.
 */
package com.bellerix.yplan.fragment.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.MyApplication;
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.Information.ArticleDetailsActivity;
import com.bellerix.yplan.activity.MainActivity;
import com.bellerix.yplan.activity.discovery.OfficialAnnouncementDetailsActivity;
import com.bellerix.yplan.activity.fast.RapidinvestmentdetailsActivity;
import com.bellerix.yplan.activity.login.LoginActivity;
import com.bellerix.yplan.activity.login.RegisterSuccessActivity;
import com.bellerix.yplan.activity.web.HomeWebViewActivity;
import com.bellerix.yplan.activity.web.HomeWebViewNoTitleActivity;
import com.bellerix.yplan.activity.web.NoviceWebViewActivity;
import com.bellerix.yplan.activity.web.OtherWebviewActivity;
import com.bellerix.yplan.adapter.HomeLayoutListViewnewAdapter;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseFragment;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.base.EventCodes;
import com.bellerix.yplan.event.RefreshAndHideTipEvent;
import com.bellerix.yplan.event.RefreshHomeDataEvent;
import com.bellerix.yplan.event.RegisterSuccessEvent;
import com.bellerix.yplan.event.ShowTipEvent;
import com.bellerix.yplan.model.HomeInfo;
import com.bellerix.yplan.model.UserInfo;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.ConstUtil;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.SharedPreferencesUtil;
import com.bellerix.yplan.utils.StatusBarUtlis;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.check.ProcessCheckUtil;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.utils.permission.NewPermissionUtil;
import com.bellerix.yplan.widget.ObservableScrollView;
import com.bellerix.yplan.widget.dialog.RefundDialog;
import com.bellerix.yplan.widget.dialog.ShareDialog;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.IOUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 首页的fragment
 */
@ContentView(R.layout.fragment_home)
public class HomenewFragment extends BaseFragment implements ActivityCompat.OnRequestPermissionsResultCallback, HandlerUtils.OnReceiveMessageListener {
    /**
     * Encoded phone value from the stored user; requestHomeData sends it as the "mm" parameter
     * only when it is non-empty, and onResume reloads it on each connected resume.
     */
    private String userPhoneEdcode;
    /**
     * Set in onCreateView so onViewCreated does not run xUtils injection a second time on the same
     * fragment.
     */
    private boolean viewCreated = false;
    @ViewInject(R.id.rl_title)
    RelativeLayout titleBar;
    @ViewInject(R.id.home_banner_pager)
    private Banner bannerPager;
    @ViewInject(R.id.iv_tip)
    private ImageView tipIcon;
    /**
     * 标题
     */
    @ViewInject(R.id.newtitle)
    TextView titleTv;
    @ViewInject(R.id.statusBarView)
    View statusBarView;
    /**
     * Layout params of the floating activity button; onViewCreated moves it to the right screen
     * edge by changing these margins.
     */
    RelativeLayout.LayoutParams activityBtnParams;
    /**
     * 安全保障
     */
    @ViewInject(R.id.home_security_btn)
    private LinearLayout securityBtn;
    @ViewInject(R.id.home_security_icon)
    LottieAnimationView securityIcon;
    @ViewInject(R.id.home_notice)
    private RelativeLayout noticeLayout;
    /**
     * 邀请码
     */
    @ViewInject(R.id.home_invitation_btn)
    private LinearLayout invitationBtn;
    @ViewInject(R.id.home_invitation_icon)
    LottieAnimationView invitationIcon;
    /**
     * 签到注册
     */
    @ViewInject(R.id.home_sign_btn)
    private LinearLayout signBtn;
    @ViewInject(R.id.home_sign_icon)
    LottieAnimationView signIcon;
    /**
     * 新手特权
     */
    @ViewInject(R.id.home_novice_btn)
    private LinearLayout newbieBtn;
    @ViewInject(R.id.home_novice_icon)
    LottieAnimationView noviceIcon;
    @ViewInject(R.id.automaticbid)
    private RelativeLayout automaticBidLayout;
    /**
     * 滚动banner
     */
    @ViewInject(R.id.filpper)
    ViewFlipper flipper;
    /**
     * Helper for screen width and toasts, created in onViewCreated, so it is null before that.
     */
    Utils utils;
    @ViewInject(R.id.home_activity_btn)
    ImageView activityBtn;
    @ViewInject(R.id.newshare_btn)
    ImageView shareBtn;
    /**
     * Root of the host activity, found only when the host is MainActivity; showActivityDialog adds
     * its full-screen overlay here. With any other host it stays null, and that addView throws
     * into the dialog's catch block.
     */
    RelativeLayout mainLayout;//父layout
    private List<String> bannerUrls = new ArrayList<>();
    /**
     * Session store for login state, verify code and profile fields; it is replaced with a new
     * UserInfoServiceImpl on every onResume.
     */
    UserInfoService userSession;

    /**
     * 首页数据
     */
    HomeInfo homeInfo;
    /**
     * The hosting activity, captured in onViewCreated and used for intents, preferences and Glide.
     */
    Context context;

    @ViewInject(R.id.scrollView)
    private ObservableScrollView scrollView;
    @ViewInject(R.id.home_mainLayout_recycle)
    private RecyclerView productRecycler;
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    /**
     * Starts empty in onViewCreated; handlerMessage either pushes new products into it or swaps in
     * a new adapter, and each adapter gets listClickListener.
     */
    private HomeLayoutListViewnewAdapter listAdapter;

    /**
     * Compared by length with previousListKey in handlerMessage case 1 to choose between reusing
     * the adapter and building a new one.
     */
    private String currentListKey = "";

    /**
     * Key of the list that was bound last; case 1 copies currentListKey into it after each rebind,
     * and an empty value means no list has been bound yet.
     */
    private String previousListKey = "";

    /**
     * Stops the first onResume from requesting data, because onViewCreated has already started
     * autoRefresh; later resumes do request.
     */
    private boolean firstResume = true;

    /**
     * Handler whose messages come back to handlerMessage, since the fragment is passed as its
     * listener.
     */
    HandlerUtils.HandlerHolder handlerHolder;
    /**
     * 时间间隔
     */
    long lastClickTime = 0L;
    /**
     * Debounce timestamp for button2 and the automatic-bid entries; taps within 800 ms of the last
     * accepted one are dropped.
     */
    long lastAutomaticClickTime;
    /**
     * 产品点击的时间间隔
     */
    long lastClickTime2;
    /**
     * 等待开户/风险校验通过后购买的产品id
     */
    String pendingProductId;

    @ViewInject(R.id.tv_buy_btn)
    private TextView buyBtnTv;

    @ViewInject(R.id.tv_buy_btn2)
    private TextView buyBtnTv2;

    @ViewInject(R.id.xinshou_layout)
    private LinearLayout newbieLayout;

    @ViewInject(R.id.tv_title2)
    private TextView titleTv2;
    @ViewInject(R.id.tv_apr2)
    private TextView aprTv2;
    @ViewInject(R.id.tv_addapr2)
    private TextView addAprTv2;
    @ViewInject(R.id.tv_apr_desc2)
    private TextView aprDescTv2;
    @ViewInject(R.id.tv_desc2)
    private TextView descTv2;

    @ViewInject(R.id.xinshou_rr2)
    private ConstraintLayout newbieLayout2;

    @ViewInject(R.id.tv_title)
    private TextView titleTv3;
    @ViewInject(R.id.tv_apr)
    private TextView aprTv;
    @ViewInject(R.id.tv_addapr)
    private TextView addAprTv;
    @ViewInject(R.id.tv_apr_desc)
    private TextView aprDescTv;
    @ViewInject(R.id.tv_desc1)
    private TextView descTv1;

    @ViewInject(R.id.rongzi_desc)
    private TextView financingDescTv;

    @ViewInject(R.id.fenxian_tv)
    private TextView riskTv1;

    @ViewInject(R.id.fenxian_tv2)
    private TextView riskTv2;

    @ViewInject(R.id.fenxian_tv3)
    private TextView riskTv3;

    @ViewInject(R.id.tv_desc4)
    private TextView descTv4;

    @ViewInject(R.id.huankuan_type)
    private TextView huankuanType;
    @ViewInject(R.id.huankuan_type2)
    private TextView huankuanType2;

    @ViewInject(R.id.top_line)
    View topLine;


    @ViewInject(R.id.xinshou_iv1)
    private ImageView newbieIv1;

    @ViewInject(R.id.xinshou_iv2)
    private ImageView newbieIv2;


    @ViewInject(R.id.cl_chubeijin)
    private ConstraintLayout depositLayout;

    @ViewInject(R.id.zhenxuan1)
    private ImageView zhenxuanImg1;
    @ViewInject(R.id.zhenxuan2)
    private ImageView zhenxuanImg2;

    @ViewInject(R.id.zhenxuan_bg)
    private ImageView zhenxuanBg;

    @ViewInject(R.id.button2)
    private Button autoTransferBtn;

    @ViewInject(R.id.zhuanrang_apr)
    private TextView transferAprTv;

    @ViewInject(R.id.zhuanrang_desc)
    private TextView transferDescTv;


    @ViewInject(R.id.qmui)
    private QMUILinearLayout qmuiLayout;

    @ViewInject(R.id.tv_cycle)
    private TextView cycleTv;

    @ViewInject(R.id.iv_ctlll)
    private ConstraintLayout zhenxuanLayout;

    @ViewInject(R.id.button)
    private Button autoOpenBtn;

    @ViewInject(R.id.tv3_1)
    private TextView autoAprTv;

    @ViewInject(R.id.days)
    private TextView daysTv;

    @ViewInject(R.id.off)
    private RelativeLayout autoOffLayout;

    @ViewInject(R.id.no)
    private LinearLayout autoOnLayout;

    @ViewInject(R.id.home_assetsize_fund)
    private TextView assetFundTv;
    @ViewInject(R.id.home_assetsize_income_fund)
    private TextView incomeFundTv;
    @ViewInject(R.id.home_assetsize_people_number)
    private TextView peopleNumberTv;


    /**
     * Callback built by createListClickListener and attached to every product adapter this
     * fragment creates.
     */
    OnHomeListChangeListener listClickListener;

    int bitmapWidth;
    int bitmapHeight;
    /**
     * Set in showActivityDialog to 300 dp in pixels.
     */
    int dialogWidth;

    /**
     * Runs the depository-account and risk checks ahead of purchases and auto-invest; onClick and
     * onActivityResult use this instance.
     */
    ProcessCheckUtil checkUtil;

    Gson gson;
    /**
     * Snapshot of the stored user; onClick's button2 branch reads its phone number to decide
     * between login and the account check.
     */
    UserInfo userInfo;
    /*************************图片标识变量********************************/
    public static File logoJsonFile1;
    public static File logoJsonFile2;
    public static File logoJsonFile3;
    public static File logoJsonFile4;
    public static File logoPngFile1;
    public static File logoPngFile2;
    public static File logoPngFile3;
    public static File logoPngFile4;

    /**
     * 权限工具
     */
    NewPermissionUtil permissionUtil;

    /**
     * A separate inflation of the layout, not the view xUtils returns; it is passed as the anchor
     * view to some checkDepositoryUser calls.
     */
    private View rootView;
    /**
     * Read from the "filename" preference; while it is empty the logo files are not loaded and the
     * icons keep their layout images.
     */
    String fileSuffix = "";

    int upX;
    boolean atLeftEdge = false;

    int downTop = 0;
    /** 悬浮活动按钮按下时的位置 */
    int downX;
    int downY;

    int upY;
    int scrollDistance;
    long lastRefreshTime;
    int flipperIndex;
    int dialogTopMargin;
    String pushTitle;

    /**
     * Makes the RefundDialog appear at most once per fragment instance, however many responses
     * arrive.
     */
    private boolean showQtPicOnce = true;

    /**
     * Saves the activity's root layout while the fragment attaches, because the overlay dialog
     * needs a parent that spans the whole screen.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof MainActivity) {
            mainLayout = activity.findViewById(R.id.main_activity);
        }
    }

    /**
     * Registers with EventBus once per fragment, paired with the unregister in onDestroy; EventBus
     * throws if the same subscriber registers twice.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册类成员为事件订阅者
        EventBus.getDefault().register(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        viewCreated = true;
        return x.view().inject(this, inflater, container);
    }

    /**
     * Setup runs in a fixed order: helpers and session first, then cached data, then the adapter
     * and listeners, then button placement and autoRefresh. Only JsonSyntaxException is caught, so
     * a bad cached string skips everything after the parse, including the adapter, listeners and
     * autoRefresh.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only happens when onCreateView did not run xUtils injection, for example if it was
        // overridden.
        if (!viewCreated) {
            x.view().inject(this, getView());
        }

        try {
            context = getActivity();
            utils = new Utils();
            gson = new Gson();
            //实例化
            handlerHolder = new HandlerUtils.HandlerHolder(this);
            userSession = new UserInfoServiceImpl(context);
            // An empty verify code means logged out, and the login tip is shown only then.
            if (TextUtils.isEmpty(userSession.getVerifyCode())) {
                tipLayout.setVisibility(View.VISIBLE);
            } else {
                tipLayout.setVisibility(View.GONE);
            }

            userInfo = userSession.getUserInfo();
            fileSuffix = SharedPreferencesUtil.getValueByKey(context, "filename", "");
            userPhoneEdcode = userInfo.getUserphonenumber_edcode();
            permissionUtil = new NewPermissionUtil(getActivity());
            checkUtil = new ProcessCheckUtil(context);
            // Rounds the card by 4 dp and gives it a 10 dp shadow at full alpha, both turned into
            // pixels for this screen.
            qmuiLayout.setRadiusAndShadow(com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getActivity(), 4), com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(getActivity(), 10), 1.0F);
            // 创建文件夹
            String photoDirectory = ConstUtil.PHOTO_DIR.getPath();
            // mkdir makes only the last folder, so if PHOTO_DIR itself is missing the call returns
            // false and nothing is created.
            File recordAudioDir = new File(photoDirectory + "/HeadPortrait/");
            if (!recordAudioDir.exists()) {
                recordAudioDir.mkdir();
            }

            // The product cards scroll sideways inside the vertical scroll view.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            productRecycler.setLayoutManager(linearLayoutManager);

            // Keeps the nested RecyclerView from taking focus, which would make the outer scroll
            // view jump down to it when data arrives.
            productRecycler.setFocusable(false);
            productRecycler.setFocusableInTouchMode(false);

            // Each path is the external files dir, then fileSuffix glued on with no separator,
            // then the file name; a dir of /d with suffix "x" gives /dx/indexLogos_1.json.
            // requireNonNull throws if external storage is unavailable, and the catch below does
            // not handle that.
            logoJsonFile1 = new File(Objects.requireNonNull(context.getExternalFilesDir("")).toString() + fileSuffix + "/indexLogos_1.json");
            logoJsonFile2 = new File(Objects.requireNonNull(context.getExternalFilesDir("")).toString() + fileSuffix + "/indexLogos_2.json");
            logoJsonFile3 = new File(Objects.requireNonNull(context.getExternalFilesDir("")).toString() + fileSuffix + "/indexLogos_3.json");
            logoJsonFile4 = new File(Objects.requireNonNull(context.getExternalFilesDir("")).toString() + fileSuffix + "/indexLogos_4.json");

            logoPngFile1 = new File(Objects.requireNonNull(context.getExternalFilesDir("")).toString() + fileSuffix + "/indexLogos_1.png");
            logoPngFile2 = new File(Objects.requireNonNull(context.getExternalFilesDir("")).toString() + fileSuffix + "/indexLogos_2.png");
            logoPngFile3 = new File(Objects.requireNonNull(context.getExternalFilesDir("")).toString() + fileSuffix + "/indexLogos_3.png");
            logoPngFile4 = new File(Objects.requireNonNull(context.getExternalFilesDir("")).toString() + fileSuffix + "/indexLogos_4.png");

            // 缓存的首页数据，按登录状态区分
            String spKey = TextUtils.isEmpty(userSession.getVerifyCode()) ? "main_home_un_login_view_data_6_1" : "main_home_login_view_data_6_1";
            String homeDataJsonStr = SharedPreferencesUtil.getValueByKey(context, spKey, "");
            if (!TextUtils.isEmpty(homeDataJsonStr)) {
                GsonUtils gsonUtils = new GsonUtils();
                // The cached string goes through GsonUtils.getMsg before Gson maps the result onto
                // HomeInfo.
                String data = gsonUtils.getMsg(homeDataJsonStr);

                homeInfo = gson.fromJson(data, HomeInfo.class);

                // bannerImageUrls must be refilled before bindBanners hands that list to the
                // banner, and updateHomeViews then fills the rest of the page from the same
                // homeInfo.
                loadBannerUrls();
                bindBanners();
                updateHomeViews();
            }

            // Starts with an empty list; handlerMessage pushes the products in once data arrives.
            listAdapter = new HomeLayoutListViewnewAdapter(new ArrayList<>());
            createListClickListener();
            listAdapter.setCallback(listClickListener);
            productRecycler.setAdapter(listAdapter);

            scrollView.setScrollViewListener(new HomeScrollListener(this));
            refreshLayout.setOnRefreshListener(new StorageRefreshListener(this));

            // The button is pinned flush to the right edge: on a 1080 px screen a 150 px wide
            // button gets leftMargin 930. This needs a fixed width and height in the layout,
            // because WRAP_CONTENT would be read here as -2.
            activityBtnParams = (RelativeLayout.LayoutParams) activityBtn.getLayoutParams();
            activityBtnParams.leftMargin = utils.getScreenWidth(context) - activityBtnParams.width;
            // Top margin is the screen height, minus the button height, minus 160 dp.
            activityBtnParams.topMargin = com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenHeight(getActivity()) - (activityBtnParams.height + Utils.dip2px(context, 160));
            // Example: a 2340 px screen, a 150 px button and 160 dp at density 3 (480 px) give
            // topMargin 2340 - 630 = 1710.
            activityBtn.setLayoutParams(activityBtnParams);
            activityBtn.setClickable(true);

            // Dragging and tapping the floating button are handled by FloatViewTouchListener.
            activityBtn.setOnTouchListener(new FloatViewTouchListener(this));

            // Sizes the spacer to the real status bar height; this happens before the first layout
            // pass, so the change takes effect without requestLayout.
            statusBarView.getLayoutParams().height = StatusBarUtlis.getStatusBarHeight(getActivity());


            // Shows the refresh header and fires the StorageRefreshListener set above, which
            // starts the first network load.
            refreshLayout.autoRefresh();


        } catch (JsonSyntaxException jsonSyntaxException) {
            jsonSyntaxException.printStackTrace();
            CrashReport.postCatchedException(jsonSyntaxException);
        }
        // Runs outside the try, so logos still load when the cached JSON fails to parse, but only
        // when a suffix was stored.
        if (!TextUtils.isEmpty(fileSuffix)) {
            loadLogoAnimations();
        }


    }


    /**
     * 更新首页数 视图
     */
    private void updateHomeViews() {
        // Needs a non-null homeInfo, and it sets its click listeners again on every call, so
        // calling it more than once is fine.
        financingDescTv.setText(homeInfo.getNew_land_read());

        // When the reserve state is "1", the description list must hold at least three entries, or
        // get(2) throws.
        if (TextUtils.equals("1", homeInfo.getReserveState())) {
            riskTv1.setText(homeInfo.getReserveDescList().get(0));
            riskTv2.setText(homeInfo.getReserveDescList().get(1));
            riskTv3.setText(homeInfo.getReserveDescList().get(2));
            depositLayout.setVisibility(View.VISIBLE);

        } else {
            depositLayout.setVisibility(View.GONE);
        }
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        if (homeInfo.getZhen_xuan_banner() != null) {
            // One banner shows only the first image and two banners show both; a list of three or
            // more falls to default and keeps whatever visibility was set before.
            switch (homeInfo.getZhen_xuan_banner().size()) {
                case 0:
                    zhenxuanLayout.setVisibility(View.GONE);
                    break;
                case 1:
                    zhenxuanLayout.setVisibility(View.VISIBLE);
                    zhenxuanImg1.setVisibility(View.VISIBLE);
                    zhenxuanImg2.setVisibility(View.GONE);

                    com.bumptech.glide.Glide.with(this).load(homeInfo.getZhen_xuan_banner().get(0).getThumb()).into(zhenxuanImg1);

                    break;
                case 2:
                    zhenxuanLayout.setVisibility(View.VISIBLE);
                    zhenxuanImg1.setVisibility(View.VISIBLE);
                    zhenxuanImg2.setVisibility(View.VISIBLE);
                    // AUTOMATIC lets Glide pick the disk cache strategy for each source, so remote
                    // thumbnails are cached on disk.
                    com.bumptech.glide.Glide.with(this).load(homeInfo.getZhen_xuan_banner().get(0).getThumb()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).into(zhenxuanImg1);
                    com.bumptech.glide.Glide.with(this).load(homeInfo.getZhen_xuan_banner().get(1).getThumb()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).into(zhenxuanImg2);
                    break;
                default:
                    break;
            }
        } else {
            zhenxuanLayout.setVisibility(View.GONE);
        }
        // Auto-bid "1" shows the running panel with its rate, and anything else, including null,
        // shows the panel that asks the user to turn it on.
        if ("1".equals(homeInfo.getAuto_status())) {
            autoOpenBtn.setText("已开启");
            autoOnLayout.setVisibility(View.VISIBLE);
            autoOffLayout.setVisibility(View.GONE);
            autoAprTv.setText(homeInfo.getAuto_apr());
        } else {
            autoOpenBtn.setText("去开启");
            autoOnLayout.setVisibility(View.GONE);
            autoOffLayout.setVisibility(View.VISIBLE);
        }

        // When transfer auto-invest is off, the rate text is cleared so an old value does not stay
        // beside the prompt text.
        if (TextUtils.equals("1", homeInfo.getDeal_auto_status())) {
            autoTransferBtn.setText("已开启");
            transferAprTv.setText(homeInfo.getDeal_auto_apr());
            transferDescTv.setText("折合回报率 ");
        } else {
            autoTransferBtn.setText("去开启");
            transferAprTv.setText("");
            transferDescTv.setText("投资接力 为您蹲守心仪债转");
        }
        autoOpenBtn.setOnClickListener(new AutoBidButtonClickListener(this));
        automaticBidLayout.setOnClickListener(new AutoBidLayoutClickListener(this));
        assetFundTv.setText(homeInfo.getMoney_total());
        incomeFundTv.setText(homeInfo.getRevenue_total());
        peopleNumberTv.setText(homeInfo.getPeople_total());
        // Adds the day unit after the value; a null total shows as "null天".
        daysTv.setText(homeInfo.getDays_total() + "天");
    }

    /**
     * Thumbnail URLs in server order, rebuilt by loadBannerUrls and handed to the banner by
     * bindBanners.
     */
    private List<String> bannerImageUrls = new ArrayList<>();

    /**
     * 绑定banners
     */
    private void bindBanners() {
        bannerPager.setFocusable(false);
        bannerPager.setFocusableInTouchMode(false);
        // getBanner() must not be null, and an empty list hides the banner.
        if (homeInfo.getBanner().size() != 0) {
            bannerPager.setVisibility(View.VISIBLE);
            bannerPager.setImageLoader(new GlideImageLoader());
            // Each banner page stays for 6000 ms before it auto-scrolls.
            bannerPager.setDelayTime(6000);
            bannerPager.setImages(bannerImageUrls);
            bannerPager.setOnBannerListener(new BannerPagerClickListener(this));
            bannerPager.start();
        } else {
            // INVISIBLE keeps the banner's space in the layout, so the content below does not move
            // up.
            bannerPager.setVisibility(View.INVISIBLE);
        }

        // Each entry button gets its own listener object, which decides where the tap goes.
        invitationBtn.setOnClickListener(new SafetyAssuranceClickListener(HomenewFragment.this));
        securityBtn.setOnClickListener(new DiscoveryReportClickListener(HomenewFragment.this));
        signBtn.setOnClickListener(new CheckInClickListener(this));
        newbieBtn.setOnClickListener(new InvitationClickListener(HomenewFragment.this));
        // getMsg_list() must not be null; each message title becomes one page of the flipper.
        List<String> sss = new ArrayList<>();
        for (int i = 0; i < homeInfo.getMsg_list().size(); i++) {
            sss.add(homeInfo.getMsg_list().get(i).getTitle());
        }
        // Clearing the flipper first stops the notices from piling up each time data is bound
        // again.
        flipper.removeAllViews();
        if (sss.size() > 0) {
            for (String titleItem : sss) {
                // With a null parent the root's XML layout params are dropped, so the flipper lays
                // out each child with its default params.
                View view = LayoutInflater.from(context).inflate(R.layout.layout_custom, null);
                TextView title = view.findViewById(R.id.text);
                title.setText(titleItem);
                flipper.addView(view);
            }
        }
        flipper.setOnClickListener(new MsgItemClickListener(HomenewFragment.this));
        noticeLayout.setOnClickListener(new AnnouncementClickListener(HomenewFragment.this));
        // The new-user section shows only when status is "1" and at least one product exists,
        // which is the precondition bindNewLandProducts relies on.
        if (TextUtils.equals(homeInfo.getStatus(), "1")) {
            if (homeInfo.getNew_land_pro() != null && homeInfo.getNew_land_pro().size() > 0) {

                newbieLayout.setVisibility(View.VISIBLE);
                bindNewLandProducts();
            } else {
                newbieLayout.setVisibility(View.GONE);
            }
        } else {
            newbieLayout.setVisibility(View.GONE);
        }

    }


    @ViewInject(R.id.cl_tip)
    private ConstraintLayout tipLayout;

    /**
     * 请求首页数据
     */
    final void requestHomeData() {
        if (ConnectionNetWorkUtil.isConnectInternetAndIntervalimeTOK(context)) {
            HttpUtilsForYPlan httpUtilsForYPlan = new HttpUtilsForYPlan(context);
            HashMap<String, Object> params = new HashMap<String, Object>();
            if (!TextUtils.isEmpty(userPhoneEdcode)) {
                params.put("mm", userPhoneEdcode);
            }
            httpUtilsForYPlan.sendJavaNoLoading(ObjectKeys.nonmajorKey, ApiPaths.homeIndex, params, new HomeInfoCallback(HomenewFragment.this));
        }
    }

    /**
     * Creates the single HomeActionHandler that every product adapter shares as its callback.
     */
    private void createListClickListener() {
        listClickListener = new HomeActionHandler(this);
    }

    /**
     * Opens the registration-success screen only for a logged-in user whose "hu" flag is "0" and
     * who did not come back from the discovery page. Setting hu to "1" in memory stops a second
     * call from opening it again before fresh data arrives, and request code 0 is what
     * onActivityResult checks.
     */
    private void showRegisterSuccess() {
        if ("0".equals(homeInfo.getHu()) && !TextUtils.isEmpty(userSession.getVerifyCode()) && !SharedPreferencesUtil.getValueByKey(getActivity(), "discovery_back", false)) {
            startActivityForResult(new Intent(context, RegisterSuccessActivity.class), 0);
            homeInfo.setHu("1");
        }


    }

    /**
     * An empty phone number or "000000" counts as logged out and opens login; otherwise a new
     * ProcessCheckUtil runs the "a16" check, and RiskCheckListener decides what happens next.
     */
    private void startTransferCheck() {
        if (TextUtils.isEmpty(userSession.getUserInfo().getUserphonenumber()) || userSession.getUserInfo().getUserphonenumber().equals("000000")) {
            startActivity(new Intent(context, LoginActivity.class));
        } else {
            ProcessCheckUtil checkUtil = new ProcessCheckUtil(context);
            checkUtil.checkDepositoryUser(rootView, "a16", true, 5, 5, new RiskCheckListener(this));
        }
    }

    /**
     * 绑定新手专享产品和精选
     */
    private void bindNewLandProducts() {

        if (homeInfo.getNew_land_banner() != null && homeInfo.getNew_land_banner().size() > 0) {
            tipIcon.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(this).load(homeInfo.getNew_land_banner().get(0).getThumb()).into(tipIcon);
        } else {
            tipIcon.setVisibility(View.GONE);
        }
        // Logged-out users get both prompt images, and both stay tappable. Once logged in, the
        // first image is disabled, and the second stays active only until the account id is "1",
        // so disabled images ignore taps.
        if (TextUtils.isEmpty(userSession.getVerifyCode())) {
            newbieIv1.setImageResource(R.mipmap.home_nozhuce);
            newbieIv2.setImageResource(R.mipmap.home_nokaitong);
            newbieIv1.setEnabled(true);
            newbieIv2.setEnabled(true);
        } else {
            newbieIv1.setEnabled(false);
            newbieIv1.setImageResource(R.mipmap.home_iv1);
            if (TextUtils.equals("1", homeInfo.getAccountid())) {
                newbieIv2.setEnabled(false);
                newbieIv2.setImageResource(R.mipmap.home_iv2);
            } else {
                newbieIv2.setEnabled(true);
                newbieIv2.setImageResource(R.mipmap.home_nokaitong);
            }
        }
        titleTv3.setText(homeInfo.getNew_land_pro().get(0).getName());
        aprTv.setText(homeInfo.getNew_land_pro().get(0).getApr());
        huankuanType.setText(homeInfo.getNew_land_pro().get(0).getCycle());
        aprDescTv.setText(homeInfo.getNew_land_pro().get(0).getCycleDesc());
        // A bonus rate of zero or less hides the "+" label; 1.5 shows "+1.5".
        if (homeInfo.getNew_land_pro().get(0).getAddApr() <= 0) {
            addAprTv.setVisibility(View.GONE);
        } else {
            addAprTv.setVisibility(View.VISIBLE);
            addAprTv.setText("+" + homeInfo.getNew_land_pro().get(0).getAddApr());
        }
        // Between one and four description lines are spread over the card's text views: with two
        // lines, the first goes to descTv2 and the second to cycleTv, and the others are hidden.
        // An empty list, or one with more than four lines, leaves the views as the previous bind
        // left them.
        if (homeInfo.getNew_land_pro().get(0).getDesc().size() == 1) {
            descTv1.setVisibility(View.GONE);
            cycleTv.setVisibility(View.GONE);
            descTv4.setVisibility(View.GONE);
            descTv2.setText(homeInfo.getNew_land_pro().get(0).getDesc().get(0));

        } else if (homeInfo.getNew_land_pro().get(0).getDesc().size() == 2) {
            descTv2.setText(homeInfo.getNew_land_pro().get(0).getDesc().get(0));
            cycleTv.setText(homeInfo.getNew_land_pro().get(0).getDesc().get(1));
            descTv1.setVisibility(View.GONE);
            cycleTv.setVisibility(View.VISIBLE);
            descTv4.setVisibility(View.GONE);

        } else if (homeInfo.getNew_land_pro().get(0).getDesc().size() == 3) {
            descTv4.setVisibility(View.GONE);
            descTv1.setVisibility(View.VISIBLE);
            cycleTv.setVisibility(View.VISIBLE);
            descTv2.setText(homeInfo.getNew_land_pro().get(0).getDesc().get(0));
            descTv1.setText(homeInfo.getNew_land_pro().get(0).getDesc().get(1));
            cycleTv.setText(homeInfo.getNew_land_pro().get(0).getDesc().get(2));
        } else if (homeInfo.getNew_land_pro().get(0).getDesc().size() == 4) {
            descTv4.setVisibility(View.VISIBLE);
            descTv1.setVisibility(View.VISIBLE);
            cycleTv.setVisibility(View.VISIBLE);
            descTv2.setText(homeInfo.getNew_land_pro().get(0).getDesc().get(0));
            descTv1.setText(homeInfo.getNew_land_pro().get(0).getDesc().get(1));
            cycleTv.setText(homeInfo.getNew_land_pro().get(0).getDesc().get(2));
            descTv4.setText(homeInfo.getNew_land_pro().get(0).getDesc().get(3));
        }
        buyBtnTv.setText(homeInfo.getNew_land_pro().get(0).getButtonName());
        // surplus is parsed as a double: a value above zero shows the active orange button, zero
        // or less shows the disabled style, and a non-numeric value throws NumberFormatException.
        if (Double.valueOf(homeInfo.getNew_land_pro().get(0).getSurplus()) > 0) {
            buyBtnTv.setBackgroundResource(R.drawable.home_orienge_btn);
        } else {
            buyBtnTv.setBackgroundResource(R.drawable.home_btn_disable);
        }
        // The second card appears only when there are exactly two products; three or more hide it
        // just like one does.
        if (homeInfo.getNew_land_pro().size() == 2) {
            newbieLayout2.setVisibility(View.VISIBLE);
            titleTv2.setText(homeInfo.getNew_land_pro().get(1).getName());
            aprTv2.setText(homeInfo.getNew_land_pro().get(1).getApr());
            huankuanType2.setText(homeInfo.getNew_land_pro().get(1).getCycle());
            aprDescTv2.setText(homeInfo.getNew_land_pro().get(1).getCycleDesc());
            if (homeInfo.getNew_land_pro().get(1).getAddApr() <= 0) {
                addAprTv2.setVisibility(View.GONE);
            } else {
                addAprTv2.setVisibility(View.VISIBLE);
                addAprTv2.setText("+" + homeInfo.getNew_land_pro().get(1).getAddApr());
            }
            buyBtnTv2.setText(homeInfo.getNew_land_pro().get(1).getButtonName());
            if (Double.valueOf(homeInfo.getNew_land_pro().get(1).getSurplus()) > 0) {
                buyBtnTv2.setBackgroundResource(R.drawable.home_orienge_btn);
            } else {
                buyBtnTv2.setBackgroundResource(R.drawable.home_btn_disable);
            }
        } else {
            newbieLayout2.setVisibility(View.GONE);
        }

    }

    /**
     * Clears first so that repeated binds replace the URLs rather than add to them.
     */
    private void loadBannerUrls() {
        bannerImageUrls.clear();
        for (int i = 0; i < homeInfo.getBanner().size(); i++) {
            bannerImageUrls.add(homeInfo.getBanner().get(i).getThumb());
        }
    }

    /**
     * Contract between the product list and the fragment; HomeActionHandler implements it and is
     * given to each adapter through setCallback.
     */
    public interface OnHomeListChangeListener {

        void onAutoBidClick(int index);

        void onProductSelected(String type, String cycle, String action, String productId, boolean bespeak);

    }


    @Event({2131297773, 2131297432, 2131297199, 2131296388, 2131298420, 2131298421, 2131296951, 2131297001, 2131296492,
            2131297988, 2131297989, 2131298397, 2131298391, 2131298392, 2131298393, 2131296959, 2131297218, 2131298398})
    private void onClick(View v) {
        // 首页数据为空或网络未连接，禁止点击
        if (homeInfo == null) {
            return;
        }
        if (!ConnectionNetWorkUtil.isConnectInternet(getActivity())) {
            return;
        }
        Intent intent;
        switch (v.getId()) {
            case R.id.auto_transfer:
                startTransferCheck();
                break;
            case R.id.iv_tip:
                MobclickAgent.onEvent(context, EventCodes.d1Xsflxbanner);
                if (ConnectionNetWorkUtil.isConnectInternet(context)) {
                    intent = new Intent(context, NoviceWebViewActivity.class);
                    intent.putExtra("url", homeInfo.getNew_land_banner().get(0).getUrl());
                    intent.putExtra("title", homeInfo.getNew_land_banner().get(0).getTitle());
                    context.startActivity(intent);
                } else {
                    new Utils().Toast("网络连接失败，请检查网络", context);
                }

                break;
            case R.id.button2:
                // Taps less than 800 ms apart are dropped: with the last accepted tap at 1000, a
                // tap at 1500 is ignored (500 < 800) and one at 1900 is accepted. The field starts
                // at 0, so the first tap always passes.
                if (System.currentTimeMillis() - lastAutomaticClickTime > 800) {
                    MobclickAgent.onEvent(context, EventCodes.d1Zdtzr);
                    lastAutomaticClickTime = System.currentTimeMillis();
                    // Treats an empty phone number or "000000" as logged out, the same rule
                    // startTransferCheck uses.
                    if (TextUtils.isEmpty(userInfo.getUserphonenumber()) || userInfo.getUserphonenumber().equals("000000")) {
                        intent = new Intent(context, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        checkUtil.checkDepositoryUser(activityBtn, "a1", true, 5, 2, new AutomaticInvestmentCheckListener(HomenewFragment.this));
                    }
                    return;
                }
                return;
            case R.id.home_cha_btn:
                tipLayout.setVisibility(View.GONE);
                break;
            case R.id.newshare_btn:
            case R.id.share_btn:
                // 友盟分析计数：分享
                MobclickAgent.onEvent(context, EventCodes.d1Fx);

                // Uses the first share entry only, so getShare() must hold at least one item.
                ShareDialog shareDialog = new ShareDialog(getActivity(), homeInfo.getShare().get(0).getTitle(),
                        homeInfo.getShare().get(0).getThumurl(), homeInfo.getShare().get(0).getGourl(), homeInfo.getShare().get(0).getDesc());
                shareDialog.show();
                break;

            case R.id.tv_buy_btn:
                // 友盟分析计数：点击购买新手福利产品
                MobclickAgent.onEvent(context, EventCodes.d1Xsktyjtz);
                // Logged-out users go to login; otherwise a product with stock left goes through
                // the "a41" account check, and a sold-out one opens its detail page.
                if (TextUtils.isEmpty(userSession.getVerifyCode())) {
                    intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                if (Double.valueOf(homeInfo.getNew_land_pro().get(0).getSurplus()) > 0) {
                    checkUtil.checkDepositoryUser(activityBtn, "a41", true, 5, 5, new NewLandFirstListener(HomenewFragment.this));
                } else {
                    intent = new Intent(context, RapidinvestmentdetailsActivity.class);
                    intent.putExtra("productId", homeInfo.getNew_land_pro().get(0).getProductId());
                    startActivity(intent);
                }
                break;
            case R.id.tv_buy_btn2:
                // 友盟分析计数：点击购买新手福利产品
                MobclickAgent.onEvent(context, EventCodes.d1Xsktyjtz);
                // Same flow as the first buy button, but for the second new-land product, which
                // therefore has to exist.
                if (TextUtils.isEmpty(userSession.getVerifyCode())) {
                    intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                } else {
                    if (Double.valueOf(homeInfo.getNew_land_pro().get(1).getSurplus()) > 0) {
                        checkUtil.checkDepositoryUser(activityBtn, "a41", true, 5, 5, new NewLandSecondListener(HomenewFragment.this));
                    } else {
                        intent = new Intent(context, RapidinvestmentdetailsActivity.class);
                        intent.putExtra("productId", homeInfo.getNew_land_pro().get(1).getProductId());
                        startActivity(intent);
                    }
                }

                break;
            case R.id.goyifenzhong:
                // 友盟分析计数：点击一分钟了解平台信息
                MobclickAgent.onEvent(context, EventCodes.d1Fb);
                intent = new Intent(context, NoviceWebViewActivity.class);
                intent.putExtra("url", "https://www.lender.example/appwebc/App/other/about");
                intent.putExtra("title", "了解示例");
                context.startActivity(intent);
                break;
            case R.id.gologin:
                MobclickAgent.onEvent(context, EventCodes.d1Dlzc);
                intent = new Intent(context, LoginActivity.class);
                startActivity(intent);
                break;
            // Always leads to login; bindNewLandProducts disables this image for logged-in users,
            // so only logged-out users reach it.
            case R.id.xinshou_iv1:
                MobclickAgent.onEvent(context, EventCodes.d1Xslckp);
                intent = new Intent(context, LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.xinshou_iv2:
                //友盟计数，新手板块查看产品
                MobclickAgent.onEvent(context, EventCodes.d1Xslckp);
                if (TextUtils.isEmpty(userSession.getVerifyCode())) {
                    intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                // The timestamp is written before the check starts, so a second tap within 800 ms,
                // on this image or xinshou_iv3, is dropped.
                if (System.currentTimeMillis() - lastClickTime > 800) {
                    lastClickTime = System.currentTimeMillis();
                    checkUtil.checkDepositoryUser(rootView, "a21", true, 5, 5, new EmptyCheckListener(HomenewFragment.this));
                }

                break;
            case R.id.xinshou_iv3:
                MobclickAgent.onEvent(context, EventCodes.d1Xslckp);
                if (TextUtils.isEmpty(userSession.getVerifyCode())) {
                    intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                // Runs the account check only while the account id is not "1"; once it is "1", a
                // tap does nothing.
                if (!TextUtils.equals("1", homeInfo.getAccountid())) {
                    if (System.currentTimeMillis() - lastClickTime > 800) {
                        lastClickTime = System.currentTimeMillis();

                        checkUtil.checkDepositoryUser(rootView, "a21", true, 5, 5, new SilentCheckListenerB(HomenewFragment.this));
                    }

                }

                break;
            case R.id.zhenxuan1:
                MobclickAgent.onEvent(context, EventCodes.d1Zxxmbanner);

                // The link type picks the target: "1" an announcement and "2" an article, both by
                // link id, "3" the titled web page and "4" the other web view, both by URL; any
                // other type does nothing.
                switch (homeInfo.getZhen_xuan_banner().get(0).getType()) {
                    case "1":
                        intent = new Intent(context, OfficialAnnouncementDetailsActivity.class);
                        intent.putExtra("id", homeInfo.getZhen_xuan_banner().get(0).getLink_id());
                        startActivity(intent);
                        break;
                    case "2":

                        intent = new Intent(context, ArticleDetailsActivity.class);
                        intent.putExtra("id", homeInfo.getZhen_xuan_banner().get(0).getLink_id());
                        startActivity(intent);
                        break;
                    case "3":

                        HomeWebViewActivity.startPushPageWithTitle(getActivity(), homeInfo.getZhen_xuan_banner().get(0).getUrl(), homeInfo.getZhen_xuan_banner().get(0).getTitle());
                        break;
                    case "4":
                        intent = new Intent(context, OtherWebviewActivity.class).putExtra("url", homeInfo.getZhen_xuan_banner().get(0).getUrl()).
                                putExtra("title", homeInfo.getZhen_xuan_banner().get(0).getTitle());
                        startActivity(intent);
                    default:
                        break;
                }

                break;
            case R.id.zhenxuan2:
                MobclickAgent.onEvent(context, EventCodes.d1Zxxmbanner);
                switch (homeInfo.getZhen_xuan_banner().get(1).getType()) {
                    case "1":
                        intent = new Intent(context, OfficialAnnouncementDetailsActivity.class);
                        intent.putExtra("id", homeInfo.getZhen_xuan_banner().get(1).getLink_id());
                        startActivity(intent);
                        break;
                    case "2":

                        intent = new Intent(context, ArticleDetailsActivity.class);
                        intent.putExtra("id", homeInfo.getZhen_xuan_banner().get(1).getLink_id());
                        startActivity(intent);
                        break;
                    case "3":

                        HomeWebViewActivity.startPushPageWithTitle(getActivity(), homeInfo.getZhen_xuan_banner().get(1).getUrl(), homeInfo.getZhen_xuan_banner().get(1).getTitle());
                        break;
                    case "4":
                        intent = new Intent(context, OtherWebviewActivity.class).putExtra("url", homeInfo.getZhen_xuan_banner().get(1).getUrl()).
                                putExtra("title", homeInfo.getZhen_xuan_banner().get(1).getTitle());
                        startActivity(intent);
                    default:
                        break;
                }
                break;
            // Tapping the first new-land card opens its detail page whatever its stock, unlike the
            // buy button.
            case R.id.xinshou_rr:
                MobclickAgent.onEvent(context, EventCodes.d1Xsktkp);
                intent = new Intent(context, RapidinvestmentdetailsActivity.class);
                intent.putExtra("productId", homeInfo.getNew_land_pro().get(0).getProductId());
                startActivity(intent);
                break;
            case R.id.xinshou_rr2:
                MobclickAgent.onEvent(context, EventCodes.d1Xsktkp);
                intent = new Intent(context, RapidinvestmentdetailsActivity.class);
                intent.putExtra("productId", homeInfo.getNew_land_pro().get(1).getProductId());
                startActivity(intent);
                break;

            default:
                break;

        }
    }


    /**
     * Reloads the user and phone code on each connected resume so that requests carry the current
     * login; requesting is skipped on the first resume only.
     */
    @Override
    public void onResume() {
        if (ConnectionNetWorkUtil.isConnectInternet(context)) {
            userInfo = userSession.getUserInfo();
            userPhoneEdcode = userInfo.getUserphonenumber_edcode();
            permissionUtil = new NewPermissionUtil(getActivity());
            if (!firstResume) {
                requestHomeData();
            }
        }
        super.onResume();
        // The page name sent to analytics depends on whether a phone code exists, and onPause
        // works out the same name so the start and end calls match.
        userSession = new UserInfoServiceImpl(context);

        MobclickAgent.onPageStart(userSession.getUserInfo().getUserphonenumber_edcode() == null ? "Y1-未登录首页" : "Y1-登录后首页");
        firstResume = false;//首次加载完成标识
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!getUserVisibleHint()) { // 界面不可见
            if( refreshLayout!=null) {
//                先停止下拉刷新
                refreshLayout.finishRefresh();
            }
        }
    }

    /**
     * Ends a refresh that is still running so the header does not stay visible after the user
     * leaves.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(userSession.getUserInfo().getUserphonenumber_edcode() == null ? "Y1-未登录首页" : "Y1-登录后首页");

        if (refreshLayout.getState() != RefreshState.None) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * 加载图片
     */
    private void loadLogoAnimations() {
        try {
            if (logoJsonFile1.exists()) {
                FileInputStream logoJsonFileInputStream1 = new FileInputStream(logoJsonFile1);
                com.airbnb.lottie.LottieComposition.Factory.fromInputStream(logoJsonFileInputStream1, new LottieLoadListenerC(this));
            } else {
                FileInputStream logoImageFileInputStream1 = new FileInputStream(logoPngFile1);
                Bitmap bitmap = BitmapFactory.decodeStream(logoImageFileInputStream1);
                securityIcon.setImageBitmap(bitmap);
                IOUtil.closeQuietly(logoImageFileInputStream1);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        try {
            if (logoJsonFile2.exists()) {
                FileInputStream logoJsonFileInputStream2 = new FileInputStream(logoJsonFile2);
                com.airbnb.lottie.LottieComposition.Factory.fromInputStream(logoJsonFileInputStream2, new LottieLoadListenerE(this));
            } else {
                FileInputStream logoImageFileInputStream2 = new FileInputStream(logoPngFile2);
                Bitmap bitmap2 = BitmapFactory.decodeStream(logoImageFileInputStream2);
                invitationIcon.setImageBitmap(bitmap2);
                IOUtil.closeQuietly(logoImageFileInputStream2);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        try {
            if (logoJsonFile3.exists()) {
                FileInputStream logoJsonFileInputStream3 = new FileInputStream(logoJsonFile3);
                com.airbnb.lottie.LottieComposition.Factory.fromInputStream(logoJsonFileInputStream3, new LottieLoadListenerD(this));
            } else {
                FileInputStream logoImageFileInputStream3 = new FileInputStream(logoPngFile3);
                Bitmap bitmap3 = BitmapFactory.decodeStream(logoImageFileInputStream3);
                noviceIcon.setImageBitmap(bitmap3);
                IOUtil.closeQuietly(logoImageFileInputStream3);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        try {
            if (logoJsonFile4.exists()) {
                FileInputStream logoJsonFileInputStream4 = new FileInputStream(logoJsonFile4);
                com.airbnb.lottie.LottieComposition.Factory.fromInputStream(logoJsonFileInputStream4, new LottieLoadListenerF(this));
            } else {
                FileInputStream logoImageFileInputStream4 = new FileInputStream(logoPngFile4);
                Bitmap bitmap4 = BitmapFactory.decodeStream(logoImageFileInputStream4);
                signIcon.setImageBitmap(bitmap4);
                IOUtil.closeQuietly(logoImageFileInputStream4);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            // 首页数据返回
            case 0:
                // The first time no dialog URL is stored, the "isShowOnce" flag is set so the
                // activity popup can show.
                if (TextUtils.isEmpty(SharedPreferencesUtil.getValueByKey(getActivity(), "dialog_url", "")))
                    SharedPreferencesUtil.writeValueByKey(context, "isShowOnce", "1");
                // A new popup URL resets the flag and stores the URL: stored "A" and new "B"
                // writes both, and when the next response again brings "B", nothing is written.
                if (homeInfo.getTanMap() != null && !SharedPreferencesUtil.getValueByKey(getActivity(), "dialog_url", "").equals(homeInfo.getTanMap().getSpare_ac_url())) {
                    SharedPreferencesUtil.writeValueByKey(context, "isShowOnce", "1");
                    SharedPreferencesUtil.writeValueByKey(context, "dialog_url", homeInfo.getTanMap().getSpare_ac_url());
                }

                // The floating activity button shows only when the popup status is "1", using the
                // thumbnail as its image.
                if (homeInfo.getTanMap() != null && TextUtils.equals("1", homeInfo.getTanMap().getSpare_ac_dialog_status())) {
                    activityBtn.setVisibility(View.VISIBLE);
                    com.bumptech.glide.Glide.with(context).load(homeInfo.getTanMap().getSpare_ac_thumb()).into(activityBtn);
                } else {
                    activityBtn.setVisibility(View.GONE);
                }

                handleDiscoveryJump();
                // An empty evaluation is saved as "0" so the session always holds a value.
                if (TextUtils.isEmpty(homeInfo.getEvaluation())) {
                    userSession.setEvaluation("0");
                } else {
                    userSession.setEvaluation(homeInfo.getEvaluation());
                }
                if (showQtPicOnce && !TextUtils.isEmpty(homeInfo.getQtPic())) {
                    showQtPicOnce = false;
                    new RefundDialog(getActivity(), homeInfo.getQtPic(), homeInfo.getQtUrl()).show();
                }

                // VIP level, user name and avatar are copied into the session before message 1 is
                // posted, so the views it rebinds can read them.
                userSession.setVip(homeInfo.getVip());
                userSession.setUsername(homeInfo.getUsername());
                userSession.setIconUrl(homeInfo.getAvatar());
                handlerHolder.sendEmptyMessage(1);
                if (!TextUtils.isEmpty(homeInfo.getAvatar())) { //我的头像地址保存

                    SharedPreferencesUtil.writeValueByKey(context, "user_icon", homeInfo.getAvatar());
                }


                break;
            // 刷新列表和各视图
            case 1:
                // Keys of equal length, or no earlier key, reuse the adapter with setNewData and
                // show the list in place of the background image; any other change creates a new
                // adapter and attaches it. Two empty keys take the first path.
                if (currentListKey.length() == previousListKey.length()) {
                    zhenxuanBg.setVisibility(View.GONE);
                    productRecycler.setVisibility(View.VISIBLE);
                    listAdapter.setNewData(homeInfo.getProducts());
                } else if (previousListKey.length() == 0) {
                    listAdapter.setNewData(homeInfo.getProducts());
                    zhenxuanBg.setVisibility(View.GONE);
                    productRecycler.setVisibility(View.VISIBLE);
                } else {
                    listAdapter = new HomeLayoutListViewnewAdapter(homeInfo.getProducts());
                    listAdapter.setCallback(listClickListener);
                    productRecycler.setAdapter(listAdapter);
                }

                // The banners, notices and other views are bound again from the same homeInfo the
                // list uses.
                loadBannerUrls();
                bindBanners();
                updateHomeViews();
                // Records the key of the list just bound, for the next comparison.
                previousListKey = currentListKey;
                break;

            case 8: {
                // The null check covers this message arriving before onViewCreated has created the
                // adapter.
                BaseQuickAdapter adapter = listAdapter;
                if (adapter != null) {
                    adapter.setNewData(homeInfo.getProducts());
                    zhenxuanBg.setVisibility(View.GONE);
                    productRecycler.setVisibility(View.VISIBLE);
                }
                break;
            }
            // All three codes only close the refresh header.
            case 10001:
            case 10002:
            case 10003:
                refreshLayout.finishRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Unregisters before the fragment goes away, so EventBus does not keep delivering to, or
     * holding, a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 解除事件订阅者的注册
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivery puts every subscriber below on the UI thread, where views can be changed; this
     * one needs homeInfo to be set, because showRegisterSuccess reads it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RegisterSuccessEvent event) {
        showRegisterSuccess();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshAndHideTipEvent event) {
        // The tip is hidden right after refreshLayout.autoRefresh() is called.
        refreshLayout.autoRefresh();
        tipLayout.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShowTipEvent event) {
        tipLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Has the same connectivity gate as any other call to requestHomeData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshHomeDataEvent event) {
        requestHomeData();
    }

    /**
     * 处理 发现页面跳过来的逻辑
     */
    private void handleDiscoveryJump() {
        if (SharedPreferencesUtil.getValueByKey(getActivity(), "discovery_back", false)) {
            Intent intent;
            if (SharedPreferencesUtil.getValueByKey(getActivity(), "discovery_url", "").contains("goodsInfo")) {
                intent = new Intent(getActivity(), HomeWebViewNoTitleActivity.class);
            } else {
                intent = new Intent(getActivity(), HomeWebViewActivity.class);
            }
            intent.putExtra("urlString", SharedPreferencesUtil.getValueByKey(getActivity(), "discovery_url", "") + userSession.getUserInfo().getUserphonenumber_edcode() + "&push=1&weixin=0");
            startActivity(intent);
            SharedPreferencesUtil.writeValueByKey(getActivity(), "discovery_back", false);
            SharedPreferencesUtil.writeValueByKey(getActivity(), "discovery_url", "");
        } else {
            // Without a pending jump, the registration screen may open, and the activity dialog is
            // tried only after the privacy flag is set.
            showRegisterSuccess();
            if (SharedPreferencesUtil.getValueByKey(context, "isPrivacy", false)) {
                showActivityDialog();
            }
        }
    }

    /**
     * 首页活动弹窗
     */
    private void showActivityDialog() {
        try {
            if (homeInfo.getBigTanMap() != null && !TextUtils.isEmpty(homeInfo.getBigTanMap().getSpare_ac_thumb())) {
                if (SharedPreferencesUtil.getValueByKey(getActivity(), "ac_url", "").equals(homeInfo.getBigTanMap().getSpare_ac_url())) {
                    return;
                }
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.homedialogexit);
                LayoutInflater inflater = getActivity().getLayoutInflater();
                LinearLayout Mylayout = (LinearLayout) inflater.inflate(R.layout.dialog_ac, null);
                RelativeLayout rl;
                rl = Mylayout.findViewById(R.id.rl_dialog);
                rl.setVisibility(View.VISIBLE);
                ImageView webView;
                webView = Mylayout.findViewById(R.id.webview);
                RelativeLayout rl_close = Mylayout.findViewById(R.id.rl_close);
                RelativeLayout rl_img = Mylayout.findViewById(R.id.rl_img);
                ImageView loading_img = Mylayout.findViewById(R.id.loading_img);

                LinearLayout.LayoutParams fullScreenParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                // MATCH_PARENT in both directions makes the overlay cover the whole activity.
                mainLayout.addView(Mylayout, fullScreenParams);

                // Dialog width is 300 dp in pixels, for example 900 px at a density of 3.
                dialogWidth = Utils.dip2px(context, 300);
                rl_close.setOnClickListener(new StartAnimationClickListener(this, rl, animation));

                // The container's own click listener takes the taps, so they do not reach the home
                // views beneath the overlay.
                rl.setOnClickListener(new NoOpClickListener(this));

                webView.setOnClickListener(new BigPopupClickListener(this, Mylayout));
                // The thumbnail is loaded as a Bitmap into ThumbnailTarget, which gets the loading
                // image, the picture view and the container.
                com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder = com.bumptech.glide.Glide.with(context).asBitmap();
                requestBuilder.load(homeInfo.getBigTanMap().getSpare_ac_thumb());
                requestBuilder.into(new ThumbnailTarget(this, loading_img, webView, rl));
                animation.setAnimationListener(new RemoveViewAnimationListener(this, Mylayout));
                MyApplication.typeFirst = 0;
                //记录弹窗图标url
                SharedPreferencesUtil.writeValueByKey(context, "ac_url", homeInfo.getBigTanMap().getSpare_ac_url());
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == 1) {
            checkUtil.checkDepositoryUser(getView(), "a2", true, 5, 5, new SilentCheckListener(HomenewFragment.this));
        }
    }

    /**
     * banner图片的加载器
     */
    class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            com.bumptech.glide.Glide.with(context).load(path).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).into(imageView);
        }
    }

}
