/*
 * Fragment that shows a banner, a header with three description texts and a grouped list, all
 * filled from a ScatterZrListInfo model held in listInfo. On view creation it reads a cached JSON
 * copy from SharedPreferences, renders it through refreshData, then starts an automatic
 * pull-to-refresh. onResume resets the page to 1 and posts a network request whose reply goes to a
 * ProductThreeDataCallback. refreshData binds the banner, the description texts and the flattened
 * list in that order, all from listInfo. EventBus events, one activity result code and visibility
 * changes all restart the refresh control, and a static instance serves as a singleton until
 * onDestroy clears it.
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
import com.bellerix.yplan.adapter.ProductThreeAdapter;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseFragment;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.event.RefreshTransferEvent;
import com.bellerix.yplan.event.ProductListEvent;
import com.bellerix.yplan.model.ScatterZrListInfo;
import com.bellerix.yplan.model.TransferZoneInfo;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.SharedPreferencesUtil;
import com.bellerix.yplan.utils.Utils;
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
 * 散标转让 Fragment
 */

@ContentView(R.layout.fragment_product_content)
public class ProductThreeFragment extends BaseFragment implements HandlerUtils.OnReceiveMessageListener {


    @ViewInject(R.id.recycler_view)
    private RecyclerView recyclerView;

    @ViewInject(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Separate inflation of the content layout made in onCreateView and passed to
     * checkDepositoryUser as its view argument; it is not the view the fragment returns.
     */
    View rootView;


    UserInfoService userService;

    Gson gson;
    /*
     * 获取Fragment的单例
     */
    public static ProductThreeFragment instance;

    /**
     * Set to the host activity in onViewCreated; the header, footer and empty-view inflaters, the
     * request and the helpers all use it, so they must run after that assignment.
     */
    Context context;

    ProcessCheckUtil processCheckUtil;

    GsonUtils gsonUtils;
    HttpUtilsForYPlan httpUtils;
    private ProductThreeAdapter adapter;


    /**
     * 获取Fragment的单例
     *
     * @return ProductThreeFragment
     */
    public static ProductThreeFragment getInstance() {
        // Created lazily on the first call; every later call returns the same object until the
        // fragment is destroyed.
        if (instance == null) {
            instance = new ProductThreeFragment();
        }
        return instance;
    }

    /**
     * Builds the adapter on an empty list and attaches the header, footer and empty view. It runs
     * from initRecyclerView, after context is set, because each attach step inflates through
     * context.
     */
    private void initAdapter() {
        this.adapter = new ProductThreeAdapter(new ArrayList<>());
        adapter.setListener(new ProductThreeAdapterClickListener(this));
        initHeaderView();
        initFooterView();
        initEmptyView();
        adapter.setHeaderAndEmpty(true);
    }

    /**
     * Rebinds the screen from listInfo in a fixed order: banner, description texts, then list
     * rows. bindDescTexts reads listInfo without a null check, so listInfo must be set before this
     * runs.
     */
    final void refreshData() {
        bindBanner();
        bindDescTexts();
        bindListData();
    }

    private void initEmptyView() {
        View view = LayoutInflater.from(context).inflate(R.layout.empty_product_new, null);
        TextView textView = view.findViewById(R.id.tv_title);
        textView.setText("暂无散标转让");
        this.adapter.setEmptyView(view);
    }

    private void initFooterView() {
        View view = LayoutInflater.from(context).inflate(R.layout.footer_direct, null);
        adapter.addFooterView(view);
    }

    /**
     * Inflates the header and keeps references to the banner, its rounded container, the clickable
     * auto layout and its three text views. bindBanner and bindDescTexts later write into these
     * fields, so this must run before any refreshData call.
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

        // Taps on the auto section go to ProductThreeButtonClickListener, which holds a reference
        // to this fragment.
        autoLayout.setOnClickListener(new ProductThreeButtonClickListener(this));

        ImageView ivHead = view.findViewById(R.id.iv);
        ivHead.setImageResource(R.mipmap.ic_zhuanrang);

        adapter.addHeaderView(view);

    }

    /**
     * Sets the pull-to-refresh listener, then the layout manager, and creates the adapter here so
     * it exists before setAdapter is called.
     */
    private void initRecyclerView() {
        //刷新控件
        smartRefreshLayout.setOnRefreshListener(new ProductThreeRefreshListener(this));

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        initAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Page index sent under the page key; onResume resets it to 1 before each request.
     */
    int pageNum = 1;
    /**
     * Sent as a string under the type key, so the value 5 goes out as "5".
     */
    private int pageSize = 5;

    /**
     * With a connection, posts the list request without a loading dialog, carrying the verify
     * code, page number and page size; the reply goes to ProductThreeDataCallback. Offline, it
     * shows a toast and ends any running refresh as failed so the spinner stops.
     */
    final void requestData() {
        if (ConnectionNetWorkUtil.isConnectInternet(context)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("mm", userService.getVerifyCode());
            params.put("page", pageNum);
            params.put("type", pageSize+"");
            httpUtils.sendJavaNoLoading(ObjectKeys.disperseObjectKey, ApiPaths.dpeTransList,
                    params, new ProductThreeDataCallback(this));
        } else {

            new Utils().Toast("网络连接失败", context);
            smartRefreshLayout.finishRefresh(false);
        }
    }


    /**
     * Sends users whose phone number is empty or equals 000000 to the login screen; everyone else
     * goes through checkDepositoryUser with this fragment's fixed arguments, and
     * RiskAssessmentCheckedListener receives the outcome.
     */
    final void checkLoginAndDeposit() {
        if (TextUtils.isEmpty(userService.getUserInfo().getUserphonenumber())
                || userService.getUserInfo().getUserphonenumber().equals("000000")) {
            startActivity(new Intent(context, LoginActivity.class));
        } else {
            processCheckUtil.checkDepositoryUser(rootView, "a16", true,
                    5, 5, new RiskAssessmentCheckedListener(this));
        }
    }


    /**
     * Model currently on screen; filled from the cached JSON in onViewCreated and read by all
     * three bind methods.
     */
    ScatterZrListInfo listInfo;
    String pendingDpeId;

    private TextView titleView;

    private TextView contentView;

    private TextView statusView;

    /**
     * Copies the title, middle description and button text from listInfo into the header's three
     * text views.
     */
    private void bindDescTexts() {

        titleView.setText(listInfo.getDesc_title());

        contentView.setText(listInfo.getDesc_mid());

        statusView.setText(listInfo.getButton_desc());
    }



    private QMUIFrameLayout bannerContainer;

    private LinearLayout autoLayout;
    private Banner banner;

    /**
     * Reused list of banner thumb values; bindBanner clears it before each fill so repeated
     * refreshes do not append duplicates.
     */
    private List<String> bannerImages = new ArrayList<>();

    /**
     * Hides the banner container when listInfo or its banner list is null or empty. Otherwise it
     * rebuilds bannerImages from each entry's thumb, so three entries give three images, and
     * restarts the banner with a 6000 ms slide delay, the Glide loader and a click listener bound
     * to this fragment.
     */
    private void bindBanner() {


        if (listInfo == null || listInfo.getBannerLists() == null || listInfo.getBannerLists().size() == 0) {
            bannerContainer.setVisibility(View.GONE);
        } else {
            bannerContainer.setVisibility(View.VISIBLE);

            bannerImages.clear();

            for (ScatterZrListInfo.BannerList item : listInfo.getBannerLists()) {
                bannerImages.add(item.getThumb());
            }

            banner.setImageLoader(new GlideImageLoader());
            banner.setDelayTime(6000);
            banner.setImages(bannerImages);
            banner.setOnBannerListener(new ProductThreeBannerClickListener(this));
            banner.start();

        }
    }

    /**
     * Flattens the grouped response into one row list. Each group with a non-empty inner list adds
     * a section header from its name, number and more flag, followed by one row per entry; groups
     * with a null or empty inner list are skipped. Groups A with 2 entries, B with 0 and C with 1
     * give A header, 2 rows, C header, 1 row: 5 items. With no groups the adapter receives a fresh
     * empty list.
     */
    private void bindListData() {

        List<TransferZoneInfo> dataList = new ArrayList<>();

        if (listInfo == null || listInfo.getList() == null || listInfo.getList().size() == 0) {
            adapter.setNewData(new ArrayList<>());
            return;
        }

        for (int i = 0; i < listInfo.getList().size(); i++) {
            if (listInfo.getList().get(i).getList() == null || listInfo.getList().get(i).getList().size() == 0) {
                continue;
            }
            TransferZoneInfo transferZoneInfo = new TransferZoneInfo(true, listInfo.getList().get(i).getRepaytypaName(),
                    listInfo.getList().get(i).getRepaytypenum(),listInfo.getList().get(i).getIsmore());
            dataList.add(transferZoneInfo);

            for (int j = 0; j < listInfo.getList().get(i).getList().size(); j++) {

                dataList.add(new TransferZoneInfo(listInfo.getList().get(i).getList().get(j)));
            }
        }

        adapter.setNewData(dataList);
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


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Set once onViewCreated has built the helpers; setUserVisibleHint checks it before touching
     * the refresh layout.
     */
    protected boolean viewCreated = false;
    /**
     * True once onCreateView has run the xUtils injection, so onViewCreated does not inject a
     * second time.
     */
    private boolean viewInjected = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshTransferEvent event) {
        // Any transfer refresh event restarts the pull-to-refresh control.
        smartRefreshLayout.autoRefresh();
    }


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
        MobclickAgent.onPageEnd("Y2-转让页");
        // Ends a refresh still in progress when the page leaves the foreground so the indicator
        // does not stay running.
        if (smartRefreshLayout.getState() != RefreshState.None) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Y2-转让页");
        // Each resume restarts from page 1 and requests fresh data, in addition to the automatic
        // refresh started in onViewCreated.
        pageNum = 1;
        requestData();
    }

    /**
     * Finishes injection when onCreateView did not, creates the helpers, builds the list, shows
     * the cached response if there is one, then starts a refresh after 500 ms.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!viewInjected) {
            x.view().inject(this, getView());
        }
        this.gsonUtils = new GsonUtils();
        this.context = getActivity();

        smartRefreshLayout.setEnableOverScrollBounce(false);
        processCheckUtil = new ProcessCheckUtil(context);
        userService = new UserInfoServiceImpl(context);
        gson = new Gson();
        httpUtils = new HttpUtilsForYPlan(context);
        viewCreated = true;

        initRecyclerView();
        String data = SharedPreferencesUtil.getValueByKey(getActivity(), "zhuan_rang_zhuan_qu", "");
        // The cache counts as present only when it is neither empty nor the literal "{}";
        // otherwise refreshData is skipped and the screen waits for the network.
        if (!TextUtils.isEmpty(data) && !TextUtils.equals("{}", data)) {
            listInfo = gson.fromJson(SharedPreferencesUtil.getValueByKey(getActivity(), "zhuan_rang_zhuan_qu", ""), ScatterZrListInfo.class);
            refreshData();
        }
        smartRefreshLayout.autoRefresh(500);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before onViewCreated, while smartRefreshLayout is still unset, so
        // it is ignored until the view exists.
        if (!viewCreated) {
            return;
        }
        if (isVisibleToUser) {
            // Becoming visible starts a refresh after 200 ms; becoming hidden ends any running
            // refresh.
            smartRefreshLayout.autoRefresh(200);
        } else {
            smartRefreshLayout.finishRefresh();
        }
    }
}
