/*
 * Shows the fast-invest page: a pull-to-refresh list whose header holds an image banner and a
 * notice flipper, followed by zones and their deals. onViewCreated builds the helpers and the
 * list, renders any JSON cached under "touzi_zhitou" right away, then triggers a refresh. loadData
 * posts the deal request to a callback that holds this fragment, and refreshAll redraws the
 * banner, the notices and the list from dealInfos. EventBus events and becoming visible call
 * autoRefresh, and each onResume calls loadData.
 */
package com.bellerix.yplan.fragment.investment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.adapter.ProductFirstAdapter;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseFragment;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.event.ProductListEvent;
import com.bellerix.yplan.event.RefreshFastInvestEvent;
import com.bellerix.yplan.model.DirectInvestmentToolInfo;
import com.bellerix.yplan.model.GetZoneDealInfos;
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
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_product_content)
public class ProductOneFragment extends BaseFragment implements HandlerUtils.OnReceiveMessageListener {
    View rootView;
    @ViewInject(R.id.recycler_view)
    private RecyclerView recyclerView;
    @ViewInject(R.id.smart_refresh_layout)
    SmartRefreshLayout refreshLayout;

    private View headerView;
    private Banner banner;
    private QMUIFrameLayout flipperContainer;
    private QMUIFrameLayout bannerContainer;
    private ViewFlipper flipper;
    /**
     * Thumb URLs for the banner, rebuilt on each showBanners.
     */
    private List<String> bannerImages = new ArrayList<>();

    private HttpUtilsForYPlan httpUtils;

    UserInfoService dataService;
    private HandlerUtils.HandlerHolder handlerHolder;
    Gson gson;
    private ProductFirstAdapter adapter;
    /**
     * Flattened rows shared with the adapter: the adapter is built on this list, and bindToolList
     * clears and refills it.
     */
    List<DirectInvestmentToolInfo> toolInfos = new ArrayList<>();

    Context context;
    private SharedPreferencesUtil prefs;
    GetZoneDealInfos dealInfos;
    String pendingDealId;
    public static ProductOneFragment instance;
    long lastRequestTime = 0;
    String pendingDealName = "";

    /**
     * The instance is static and reset when the fragment is destroyed, so every caller shares one
     * fragment object until then.
     */
    public static ProductOneFragment getInstance() {
        if (instance == null) {
            instance = new ProductOneFragment();
        }
        return instance;
    }

    ProcessCheckUtil processCheckUtil;

    private boolean injected = false;
    /**
     * Set in onViewCreated once the views and helpers exist; setUserVisibleHint does nothing until
     * then.
     */
    protected boolean ready = false;

    /**
     * All three steps read dealInfos and need the adapter and header views that initRecyclerView
     * creates, so it must have run first.
     */
    final void refreshAll(boolean toTop) {
        showBanners();
        showFlipperNotices();
        bindToolList(toTop);
    }

    /**
     * 绑定数据
     *
     * @return 没有数据时返回true，否则false
     */
    private boolean bindToolList(boolean toTop) {
        // Null data, a null list or no zones hands the adapter a fresh empty list and swaps in the
        // empty-image view.
        if (dealInfos == null || dealInfos.getList() == null || dealInfos.getList().size() == 0) {
            adapter.setNewData(new ArrayList<DirectInvestmentToolInfo>());
            showEmptyImage();
            return true;
        }

        // Flattens the zones into rows: a header row with the zone name, then one row per deal; a
        // zone with no deals gets no header. Zones A with 2 deals, B with none and C with 1 yield
        // A, a1, a2, C, c1.
        toolInfos.clear();
        for (int i = 0; i < dealInfos.getList().size(); i++) {
            if (dealInfos.getList().get(i).getZoneList() == null
                    || dealInfos.getList().get(i).getZoneList().size() == 0) {
                continue;
            }
            DirectInvestmentToolInfo qhkfParentInfo = new DirectInvestmentToolInfo(true, dealInfos.getList().get(i).getZoneName());
            toolInfos.add(qhkfParentInfo);

            for (int k = 0; k < dealInfos.getList().get(i).getZoneList().size(); k++) {
                DirectInvestmentToolInfo qhkfChildInfo = new DirectInvestmentToolInfo(dealInfos.getList().get(i).getZoneList().get(k));
                toolInfos.add(qhkfChildInfo);
            }
        }
        // When every zone has no deals, toolInfos stays empty and the method still returns false,
        // leaving the current empty view in place.
        adapter.setNewData(toolInfos);


        return false;
    }

    private void initAdapter() {
        adapter = new ProductFirstAdapter(toolInfos);
        adapter.setListener(new ProductOneItemClickListener(this));
        initHeaderView();
        initFooterView();
        initEmptyView();
        adapter.setHeaderAndEmpty(true);
    }

    private void initEmptyView() {
        // This text empty view is shown until bindToolList first finds no data and replaces it
        // with the image version.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.empty_product_new, null);
        TextView emptyText = emptyView.findViewById(R.id.tv_title);
        emptyText.setText("暂无快投");
        adapter.setEmptyView(emptyView);
    }

    private void initFooterView() {
        View footerView = LayoutInflater.from(context).inflate(R.layout.footer_direct, null);
        adapter.addFooterView(footerView);
    }

    private void initHeaderView() {
        headerView = LayoutInflater.from(context).inflate(R.layout.header_direct_first, null);
        flipper = headerView.findViewById(R.id.filpper);

        flipperContainer = (QMUIFrameLayout) headerView.findViewById(R.id.fl_filpper);
        // QMUI radius of 4 dp, shadow elevation of 5 dp and shadow alpha of 0.26 on the notice
        // container; the banner container below gets only the 4 dp radius.
        flipperContainer.setRadiusAndShadow(QMUIDisplayHelper.dp2px(getActivity(), 4), QMUIDisplayHelper.dp2px(getActivity(), 5), 0.26f);

        bannerContainer = (QMUIFrameLayout) headerView.findViewById(R.id.fl_banner);
        bannerContainer.setRadius(QMUIDisplayHelper.dp2px(getActivity(), 4));

        banner = headerView.findViewById(R.id.home_banner_pager);
        banner.setFocusable(false);
        banner.setFocusableInTouchMode(false);
        adapter.addHeaderView(headerView);
    }

    private void initRecyclerView() {
        // Needs refreshLayout and recyclerView bound and context set, so it runs from
        // onViewCreated after injection.
        refreshLayout.setOnRefreshListener(new ProductOneRefreshListener(this));

        LinearLayoutManager lm = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(lm);
        initAdapter();
        recyclerView.setAdapter(adapter);
    }

    final void loadData() {
        HashMap<String, Object> map = new HashMap<>();
        // The only request parameter, under key "mm", is the user service's verify code.
        map.put("mm", dataService.getVerifyCode());

        // Sent without a loading dialog; the result goes to ProductOneDataCallback, which holds
        // this fragment.
        httpUtils.sendJavaNoLoading(ObjectKeys.disperseObjectKey, ApiPaths.getZoneDealInfos, map, new ProductOneDataCallback(this));
    }


    private void showBanners() {
        // With no banners the whole container is hidden, and the banner itself is left as it was.
        if (dealInfos == null || dealInfos.getBannerList() == null || dealInfos.getBannerList().size() <= 0) {
            bannerContainer.setVisibility(View.GONE);
        } else {
            bannerContainer.setVisibility(View.VISIBLE);
            // Cleared before refilling so repeated refreshes do not pile up images.
            bannerImages.clear();
            for (GetZoneDealInfos.BannerList data : dealInfos.getBannerList()) {
                bannerImages.add(data.getThumb());
            }

            banner.setImageLoader(new GlideImageLoader());
            // Pages advance every 6000 ms; the loader, images and click listener are set again,
            // and the banner is restarted, on every refresh.
            banner.setDelayTime(6000);
            banner.setImages(bannerImages);
            banner.setOnBannerListener(new ProductOneBannerClickListener(this));
            banner.start();
        }
    }

    private void showEmptyImage() {
        // Inflated afresh on each empty result and set as the adapter's empty view, replacing the
        // text empty view from initEmptyView.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.empty_product, null);
        ImageView emptyImage = emptyView.findViewById(R.id.iv_empty);
        emptyImage.setImageResource(R.mipmap.no_dingcun_zr);
        adapter.setEmptyView(emptyView);
    }

    private void showFlipperNotices() {
        // Emptied first so each refresh shows only the current notices; with no notice data the
        // flipper stays empty.
        flipper.removeAllViews();
        if (dealInfos != null && dealInfos.getLBlist() != null && dealInfos.getLBlist().size() > 0) {
            for (GetZoneDealInfos.LBlist data : dealInfos.getLBlist()) {
                // One row per notice, showing its word text and its time string.
                View flippView = LayoutInflater.from(context).inflate(R.layout.layout_custom_new, null);
                TextView content = flippView.findViewById(R.id.tv_content);
                TextView time = flippView.findViewById(R.id.tv_time);
                content.setText(data.getWord());
                time.setText(data.getTime());
                flipper.addView(flippView);
            }
        }
    }

    class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // path is a thumb URL string from bannerImages, loaded with Glide's automatic disk
            // caching.
            Glide.with(context).load(path).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(imageView);
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        // No message leads to any action; case 0 only breaks.
        switch (msg.what) {
            case 0:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribed from onCreate to onDestroy, so refresh events reach this page even while it
        // is off screen.
        EventBus.getDefault().register(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_product_content, container, false);
        injected = true;
        // injected records that the @ViewInject fields are already bound, so onViewCreated skips
        // its own injection.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the shared instance only if it is this one, so a newer instance created by
        // getInstance in the meantime survives.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshFastInvestEvent event) {
        // Every fast-invest refresh event starts the pull-to-refresh and its listener.
        refreshLayout.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProductListEvent event) {
        // Only value 2 triggers a refresh; other values are ignored here.
        if (event.getValue() == 2) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the Umeng page timer that onResume starts under the same page name.
        MobclickAgent.onPageEnd("Y2-快投页");
        // Stops any refresh still running so the indicator does not stay active while paused.
        if (refreshLayout.getState() != RefreshState.None) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Y2-快投页");
        // Fetches fresh data on every resume, on top of the autoRefresh calls elsewhere.
        loadData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!injected) {
            x.view().inject(this, getView());
        }
        // The helpers below take the activity as context, so they are rebuilt each time the view
        // is created.
        context = getActivity();
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        gson = new Gson();
        dataService = new UserInfoServiceImpl(context);
        prefs = new SharedPreferencesUtil();
        processCheckUtil = new ProcessCheckUtil(context);
        httpUtils = new HttpUtilsForYPlan(context);
        refreshLayout.setEnableOverScrollBounce(false);
        ready = true;

        // Must come before the cache render below, because refreshAll uses the adapter and the
        // header views created here.
        initRecyclerView();

        String gsonCache = prefs.getValueByKey(context, "touzi_zhitou", "");
        // The cache is skipped when it is empty or exactly "{}"; otherwise its JSON is parsed into
        // dealInfos and shown at once.
        if (!TextUtils.isEmpty(gsonCache) && !TextUtils.equals("{}", gsonCache)) {
            dealInfos = gson.fromJson(prefs.getValueByKey(context, "touzi_zhitou", ""), GetZoneDealInfos.class);
            refreshAll(true);
        }
        // Starts a refresh after 500 ms, whether or not cached data was shown.
        refreshLayout.autoRefresh(500);
    }

    // 在显示和隐藏的时候会被回调
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager can set this hint before the view exists; ready keeps refreshLayout from being
        // used while it is still unbound.
        if (!ready) return;
        if (isVisibleToUser) {
            // Visible: refresh after 200 ms; hidden: end any running refresh.
            refreshLayout.autoRefresh(200);
        } else {
            refreshLayout.finishRefresh();
        }
    }
}
