/*
 * Fragment that shows a banner, an auto section header with a status line and a sectioned list,
 * all built from a ScatteredPrefectureBean held in prefectureInfo. On view creation it renders any
 * cached JSON from SharedPreferences, then starts an automatic refresh; onResume posts a network
 * request whose reply goes to a ProductInfoCallback. refreshData rebuilds the shared spreadList in
 * place, auto section first and ordinary sections after, and hands that same list to the adapter.
 * EventBus registration happens in onViewCreated and is undone in onDestroy, and a static instance
 * serves as a singleton until then.
 */
package com.bellerix.yplan.fragment.investment;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.login.LoginActivity;
import com.bellerix.yplan.adapter.ProductTwoAdapter;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseFragment;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.event.ProductListEvent;
import com.bellerix.yplan.model.ScatteredPrefectureBean;
import com.bellerix.yplan.model.SpreadTheZoneInfo;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.SharedPreferencesUtil;
import com.bellerix.yplan.utils.check.ProcessCheckUtil;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 散标 Fragment
 */
@ContentView(R.layout.fragment_product_content)
public class ProductTwoFragment extends BaseFragment implements HandlerUtils.OnReceiveMessageListener {

    @ViewInject(R.id.recycler_view)
    private RecyclerView recyclerView;

    @ViewInject(R.id.smart_refresh_layout)
     SmartRefreshLayout smartRefreshLayout;

    /**
     * Separate inflation of the content layout made in onCreateView and passed to
     * checkDepositoryUser as its view argument.
     */
    View rootView;

    UserInfoService userService;

    /**
     * Created in onViewCreated with this fragment as its message listener.
     */
    private HandlerUtils.HandlerHolder handlerHolder;

    Gson gson;
    /*
     * 获取Fragment的单例
     */
    public static ProductTwoFragment instance;

    Context context;

    ProcessCheckUtil processCheckUtil;

    private HttpUtilsForYPlan httpUtils;
    /**
     * Response model on screen. bindBanner, bindAutoText and buildSpreadList read it without a
     * null check first, so it must be set before refreshData runs.
     */
    ScatteredPrefectureBean prefectureInfo;
    private ProductTwoAdapter adapter;

    /**
     * 获取Fragment的单例 ProductTwoFragment
     */
    public static ProductTwoFragment getInstance() {
        if (instance == null) {
            instance = new ProductTwoFragment();
        }
        return instance;
    }

    /**
     * Time in milliseconds of the last accepted auto-section tap; it starts at 0, so the first tap
     * always passes.
     */
    private long lastClickTime;


    /**
     * Ignores taps within 800 ms of the last accepted one: after a tap accepted at 10000 ms, one
     * at 10500 ms gives 500 and is dropped, one at 10900 ms gives 900 and is accepted. Accepted
     * taps send users whose phone number is empty or equals 000000 to login and pass everyone else
     * to checkDepositoryUser, whose outcome goes to AutoBidCheckListener.
     */
    final void onAutoClick() {
        if (System.currentTimeMillis() - lastClickTime > 800) {
            lastClickTime = System.currentTimeMillis();

            if (TextUtils.isEmpty(userService.getUserInfo().getUserphonenumber())
                    || userService.getUserInfo().getUserphonenumber().equals("000000")) {
                startActivity(new Intent(context, LoginActivity.class));
            } else {
                processCheckUtil.checkDepositoryUser(rootView, "a5", true,
                        5, 5, new AutoBidCheckListener(this));
            }
        }

    }

    /**
     * The adapter wraps spreadList itself, and refreshData later refills that same list. Header,
     * footer and empty view are attached here because each inflates through context, which
     * onViewCreated sets before initRecyclerView.
     */
    private void initAdapter() {
        this.adapter = new ProductTwoAdapter(this.spreadList);
        adapter.setListener(new ProductItemListener(this));

        initHeaderView();
        initFooterView();
        initEmptyView();

        adapter.setHeaderAndEmpty(true);
    }

    /**
     * Binds the banner and auto texts, then clears spreadList and refills it, auto section first,
     * before pushing it to the adapter; clearing first keeps rows from doubling on each refresh.
     */
    final void refreshData() {
        bindBanner();
        bindAutoText();
        spreadList.clear();
        buildSpreadList();
        bindListData();
    }


    private void initEmptyView() {
        View view = LayoutInflater.from(context).inflate(R.layout.empty_product_new, null);
        TextView textView = view.findViewById(R.id.tv_title);
        textView.setText("暂无散标债权");
        this.adapter.setEmptyView(view);
    }


    private void initFooterView() {
        View view = LayoutInflater.from(context).inflate(R.layout.footer_direct, null);
        adapter.addFooterView(view);
    }

    private QMUIFrameLayout bannerContainer;

    private LinearLayout autoLayout;
    private Banner banner;

    /**
     * Reused list of banner thumb values, cleared before each fill.
     */
    private List<String> bannerImages = new ArrayList<>();


    private TextView titleView;

    private TextView contentView;

    private TextView statusView;

    /**
     * Inflates the header and keeps references to the banner, its rounded container, the clickable
     * auto layout and its three text views. bindBanner and bindAutoText write into these fields,
     * so this must run before refreshData.
     */
    private void initHeaderView() {
        View view = LayoutInflater.from(context).inflate(R.layout.header_product_two, null);
        QMUIFrameLayout qmuiFrameLayout = view.findViewById(R.id.fl_filpper);
        // Rounds the card to a 4 dp radius with a 5 dp shadow at 0.26 alpha.
        qmuiFrameLayout.setRadiusAndShadow(QMUIDisplayHelper.dp2px(getActivity(), 4), QMUIDisplayHelper.dp2px(getActivity(), 5), 0.26f);
        bannerContainer = view.findViewById(R.id.rl_banner);
        bannerContainer.setRadius(QMUIDisplayHelper.dp2px(getActivity(), 4));
        banner = view.findViewById(R.id.home_banner_pager);

        autoLayout = view.findViewById(R.id.ll_automatic);
        titleView = view.findViewById(R.id.tv_automatic_title);
        contentView = view.findViewById(R.id.tv_automatic_content);
        statusView = view.findViewById(R.id.tv_automatic_status);


        banner = view.findViewById(R.id.home_banner_pager);
        banner.setFocusable(false);
        banner.setFocusableInTouchMode(false);

        // Taps on the auto section go to ProductTwoClickListener, which holds a reference to this
        // fragment.
        autoLayout.setOnClickListener(new ProductTwoClickListener(this));

        ImageView ivHead = view.findViewById(R.id.iv);
        ivHead.setImageResource(R.mipmap.ic_rmb);

        adapter.addHeaderView(view);

    }


    /**
     * Sets the pull-to-refresh listener, then the layout manager, and creates the adapter here so
     * it exists before setAdapter is called.
     */
    private void initRecyclerView() {
        //刷新控件
        smartRefreshLayout.setOnRefreshListener(new ProductTwoRefreshListener(this));

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        initAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Posts the section request without a loading dialog, sending only the verify code;
     * ProductInfoCallback receives the reply.
     */
    final void requestData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mm", userService.getVerifyCode());
        httpUtils.sendJavaNoLoading(ObjectKeys.disperseObjectKey, ApiPaths.dpeTitleList,
                params, new ProductInfoCallback(this));
    }


    /**
     * Row list shared with the adapter: buildSpreadList and bindListData append to it, and
     * setNewData receives the same object back.
     */
    List<SpreadTheZoneInfo> spreadList = new ArrayList<>();

    /**
     * Adds the auto section only when showAuto is not "0" and the title list is non-empty. The
     * section is one header row built from the title name, the code "99" and the more flag,
     * followed by one row per title entry, all tagged 1; two title entries therefore add three
     * rows.
     */
    private void buildSpreadList() {
        if (TextUtils.equals(prefectureInfo.getShowAuto(), "0")) {

        } else {
            if (prefectureInfo.getTitleList() == null || prefectureInfo.getTitleList().size() == 0) {

            } else {

                SpreadTheZoneInfo spreadTheZoneInfo = new SpreadTheZoneInfo(true, prefectureInfo.getTitleName(),
                        "99", prefectureInfo.getIsTitleMore(), 1);
                spreadList.add(spreadTheZoneInfo);
                for (int i = 0; i < prefectureInfo.getTitleList().size(); i++) {
                    SpreadTheZoneInfo s
                            = new SpreadTheZoneInfo(prefectureInfo.getTitleList().get(i), 1);
                    spreadList.add(s);
                }
            }
        }
    }


    /**
     * Fills the auto title and description. The status reads 已开启 only when the phone number is
     * neither empty nor 000000 and isuse equals "1"; a null isuse or any other value shows 去开启.
     */
    private void bindAutoText() {
        this.titleView.setText(prefectureInfo.getAutoStr());
        this.contentView.setText(prefectureInfo.getAutoStrDesc());

        if (TextUtils.isEmpty(userService.getUserInfo().getUserphonenumber())
                || "000000".equals(userService.getUserInfo().getUserphonenumber())
                || this.prefectureInfo == null
                || this.prefectureInfo.getIsuse() == null
                || !"1".equals(this.prefectureInfo.getIsuse())
        ) {
            this.statusView.setText("去开启");
        } else {
            this.statusView.setText("已开启");
        }
    }

    /**
     * Hides the banner container when the banner list is null or empty. Otherwise it rebuilds
     * bannerImages from each entry's thumb and restarts the banner with a 6000 ms delay, the Glide
     * loader and a click listener bound to this fragment.
     */
    private void bindBanner() {
        if (prefectureInfo.getBannerList() == null || prefectureInfo.getBannerList().size() == 0) {
            bannerContainer.setVisibility(View.GONE);
        } else {
            bannerContainer.setVisibility(View.VISIBLE);

            bannerImages.clear();

            for (ScatteredPrefectureBean.BannerListBean item : prefectureInfo.getBannerList()) {
                bannerImages.add(item.getThumb());
            }

            banner.setImageLoader(new GlideImageLoader());
            banner.setDelayTime(6000);
            banner.setImages(bannerImages);
            banner.setOnBannerListener(new ProductTwoBannerClickListener(this));
            banner.start();

        }
    }


    /**
     * Appends the ordinary sections, tagged 0, after whatever buildSpreadList added. Each group
     * with a non-empty dpe list gives a header row from its description, month type and more flag,
     * then one row per entry; empty groups are skipped. With 3 auto rows and groups of 2 and 0
     * entries, spreadList ends with 3 + 1 + 2 = 6 rows. setNewData runs even with no groups, so
     * the auto rows still reach the adapter.
     */
    private void bindListData() {

        //普通列表
        if (prefectureInfo == null
                || prefectureInfo.getList() == null
                || prefectureInfo.getList().size() == 0) {

        } else {
            for (int i = 0; i < prefectureInfo.getList().size(); i++) {
                if (prefectureInfo.getList().get(i).getDpeList() == null
                        || prefectureInfo.getList().get(i).getDpeList().size() == 0) {
                    continue;
                }
                SpreadTheZoneInfo spreadTheZoneInfo = new SpreadTheZoneInfo(true, prefectureInfo.getList().get(i).getDesc(),
                        prefectureInfo.getList().get(i).getMonthType(), prefectureInfo.getList().get(i).getIsMore(), 0);
                spreadList.add(spreadTheZoneInfo);

                for (int j = 0; j < prefectureInfo.getList().get(i).getDpeList().size(); j++) {
                    SpreadTheZoneInfo s = new SpreadTheZoneInfo(prefectureInfo.getList().get(i).getDpeList().get(j), 0);
                    spreadList.add(s);
                }
            }
        }

        adapter.setNewData(this.spreadList);
    }

    /**
     * Banner image loader that passes each path to Glide with the AUTOMATIC disk cache strategy.
     */
    class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            com.bumptech.glide.Glide.with(context)
                    .load(path)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
                    .into(imageView);
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 0: {

                break;
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 8234 triggers a refresh, started after a 500 ms delay; other results
        // are ignored.
        if (resultCode == 8234) {
            smartRefreshLayout.autoRefresh(500);
        }
    }

    /**
     * True once onCreateView has run the xUtils injection, so onViewCreated does not inject a
     * second time.
     */
    private boolean viewInjected = false;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_product_content, container, false);
        this.viewInjected = true;
        // The returned view is the one xUtils injects into the annotated fields; rootView above is
        // a different inflation.
        return x.view().inject(this, inflater, container);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the singleton only while it still points here, so a newer instance created by
        // getInstance is kept.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    //Event Bus section

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProductListEvent event) {
        // Only the value 2 is acted on; any other value is ignored.
        if (event.getValue() == 2) {
            smartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Y2-散标页");
        // Ends a refresh still in progress when the page leaves the foreground so the indicator
        // does not stay running.
        if (smartRefreshLayout.getState() != RefreshState.None) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Y2-散标页");
        // Each resume requests fresh data, in addition to the automatic refresh started in
        // onViewCreated.
        requestData();
    }

    /**
     * Set once onViewCreated has built the helpers; setUserVisibleHint checks it before touching
     * the refresh layout.
     */
    protected boolean viewCreated = false;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!this.viewInjected) {
            x.view().inject(this, getView());
        }
        this.context = getActivity();
        this.handlerHolder = new HandlerUtils.HandlerHolder(this);
        this.gson = new Gson();
        // onViewCreated can run again when the view is rebuilt while the fragment lives, and
        // EventBus rejects a second registration of the same subscriber, so registration is
        // checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        smartRefreshLayout.setEnableOverScrollBounce(false);
        this.userService = new UserInfoServiceImpl(getActivity());
        this.processCheckUtil = new ProcessCheckUtil(this.context);
        this.httpUtils = new HttpUtilsForYPlan(context);
        viewCreated = true;

        initRecyclerView();
        new SharedPreferencesUtil();
        String data = SharedPreferencesUtil.getValueByKey(context, "touzi_sanbiao", "");
        // The cache counts as present only when it is neither empty nor the literal "{}";
        // otherwise refreshData is skipped and the screen waits for the network.
        if (!TextUtils.isEmpty(data) && !TextUtils.equals("{}", data)) {
            this.prefectureInfo = gson.fromJson(data, ScatteredPrefectureBean.class);

            refreshData();
        }

        // Starts a refresh after 500 ms whether or not cached data was shown.
        smartRefreshLayout.autoRefresh(500);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before onViewCreated, while smartRefreshLayout is still unset, so
        // it is ignored until the view exists.
        if (!this.viewCreated) {
            return;
        }


        // Becoming visible starts a refresh after 200 ms; becoming hidden ends any running
        // refresh.
        if (isVisibleToUser) {
            smartRefreshLayout.autoRefresh(200);
        } else {
            smartRefreshLayout.finishRefresh();
        }
    }
}
