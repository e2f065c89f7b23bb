/*
 * Builds the discovery screen. It injects the views and wires the click listeners, shows any
 * cached discovery data at once, and then reloads it from the network. showDiscoveryInfo is the
 * one path from the discoveryInfo field to the screen: it fills the date, the floating icon, up to
 * five activity images, the hot-point lists, the report titles and the ranking rows, then builds
 * the filtered report and risk strings against userInfo. A reload can start from the pull
 * listener, a RefreshDiscoveryEvent on the EventBus, or a "REFRESH_DISCOVERY_FRAGMENT" broadcast.
 * onViewCreated must run first, because it sets context, userInfo, httpUtils and the adapters that
 * every later step uses.
 */
package com.bellerix.yplan.fragment.discovery;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.adapter.DiscoveryAdapter;
import com.bellerix.yplan.adapter.DiscoveryHeaderAdapter;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseFragment;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.event.RefreshDiscoveryEvent;
import com.bellerix.yplan.model.DiscoveryInfo;
import com.bellerix.yplan.model.UserInfo;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.SharedPreferencesUtil;
import com.bellerix.yplan.utils.StatusBarUtlis;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.widget.ObservableScrollView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_discovery_new)
public class NewDiscoveryFragment extends BaseFragment {

    /**
     * Set to the host activity in onViewCreated. Glide loads and the size helpers use it, so it is
     * null until the view has been created.
     */
    Context context;
    UserInfoService userService;
    /**
     * Loaded once in onViewCreated. requestDiscoveryData reads its phone code and
     * filterDisplayedItems reads its dis_report and dis_audit strings, so both need it non-null.
     */
    private UserInfo userInfo;
    Gson gson;
    GsonUtils gsonUtils;
    private HttpUtilsForYPlan httpUtils;

    @ViewInject(R.id.recycler_view)
    RecyclerView recyclerView;
    private DiscoveryAdapter discoveryAdapter;
    int downX;
    int downY;
    int upX;
    int upY;

    @ViewInject(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.osv)
    ObservableScrollView scrollView;
    @ViewInject(R.id.ll_top_title)
    RelativeLayout topTitleLayout;
    @ViewInject(R.id.tv_top_title)
    TextView topTitleText;
    @ViewInject(R.id.v_top_line)
    View topLine;
    boolean atLeftEdge = false;
    int downTop = 0;
    long lastTimestamp;
    @ViewInject(R.id.statusBarView)
    View statusBarView;// 状态栏占位view

    @ViewInject(R.id.discovery_activity_btn)
    ImageView floatingActivityButton;
    /**
     * Captured in initFloatingButton; its left and top margins give the floating icon's position
     * inside its RelativeLayout parent.
     */
    RelativeLayout.LayoutParams iconLayoutParams;
    @ViewInject(R.id.tv_title_time)
    private TextView titleTimeText;

    private DiscoveryHeaderAdapter headerAdapter;
    @ViewInject(R.id.ll_activities)
    private LinearLayout activitiesLayout;
    @ViewInject(R.id.iv_activity_one)
    private ImageView activityOneImage;
    @ViewInject(R.id.iv_activity_two)
    private ImageView activityTwoImage;
    @ViewInject(R.id.iv_activity_three)
    private ImageView activityThreeImage;
    @ViewInject(R.id.iv_activity_four)
    private ImageView activityFourImage;
    @ViewInject(R.id.iv_activity_five)
    private ImageView activityFiveImage;
    @ViewInject(R.id.ll_line_two)
    private LinearLayout lineTwoLayout;
    @ViewInject(R.id.ll_line_three)
    private LinearLayout lineThreeLayout;
    @ViewInject(R.id.ll_help_center)
    private LinearLayout helpCenterLayout;
    @ViewInject(R.id.ll_contact_customer_service)
    private LinearLayout contactServiceLayout;
    @ViewInject(R.id.ll_integral_mall)
    private LinearLayout integralMallLayout;
    @ViewInject(R.id.cl_activities_empty)
    private ConstraintLayout activitiesEmptyLayout;
    @ViewInject(R.id.recycler_view_header)
    private RecyclerView headerRecyclerView;
    @ViewInject(R.id.more_btn)
    private TextView moreButton;
    @ViewInject(R.id.tv_more_information_disclosure)
    private TextView disclosureMoreText;

    @ViewInject(R.id.ll_operation_report)
    private LinearLayout operationReportLayout;
    @ViewInject(R.id.tv_title_operation_report)
    private TextView operationReportTitle;
    @ViewInject(R.id.ll_assets_report)
    private LinearLayout assetsReportLayout;
    @ViewInject(R.id.tv_title_assets_report)
    private TextView assetsReportTitle;
    @ViewInject(R.id.ll_letter_approval_report)
    private LinearLayout letterApprovalLayout;
    @ViewInject(R.id.tv_title_letter_approval_report)
    private TextView letterApprovalTitle;

    @ViewInject(R.id.tv_more_local_tyrant_list)
    private TextView moreTyrantListButton;
    @ViewInject(R.id.tv_month)
    private TextView monthText;
    @ViewInject(R.id.tv_name_one)
    private TextView nameOneText;
    @ViewInject(R.id.tv_money_one)
    private TextView moneyOneText;
    @ViewInject(R.id.tv_name_two)
    private TextView nameTwoText;
    @ViewInject(R.id.tv_money_two)
    private TextView moneyTwoText;
    @ViewInject(R.id.tv_name_three)
    private TextView nameThreeText;
    @ViewInject(R.id.tv_money_three)
    private TextView moneyThreeText;

    @ViewInject(R.id.cl_fb)
    private ConstraintLayout fbLayout;

    Utils utils;
    private View inflatedView;
    /**
     * Set in onCreateView so that onViewCreated skips a second xUtils injection.
     */
    private boolean viewInflated = false;
    /**
     * Created and registered in onViewCreated, and released there first if one already exists, so
     * a recreated view does not leave two receivers registered.
     */
    private RefreshReceiver refreshReceiver;
    private SharedPreferencesUtil sharedPreferencesUtil;
    /**
     * Current screen data. onViewCreated fills it from cached JSON, and showDiscoveryInfo and its
     * helpers read it without null checks, so it must be assigned before showDiscoveryInfo runs.
     */
    DiscoveryInfo discoveryInfo;
    /**
     * Comma-terminated lists built by filterDisplayedItems, e.g. "r2,r3,". They are empty when
     * every entry is excluded.
     */
    String filteredReports;
    String filteredRisks;


    /**
     * Each call replaces the view's click listener. If two activities share a slot id, the later
     * one's link wins.
     */
    private void setLinkClickListener(View view, String jumpUrl, String jumpType, String jumpLinkId) {
        view.setOnClickListener(new ActivityImageClickListener(this, jumpType, jumpLinkId, jumpUrl));
    }

    /**
     * Loads the image with Glide's automatic disk cache. The request is started from context, so
     * context must already be set.
     */
    private void loadActivityImage(Object url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(imageView);
    }

    // Rows without any activity are hidden; a lone image in a row leaves its partner INVISIBLE so the layout keeps its slot
    private void updateActivityVisibility(boolean showOne, boolean showTwo, boolean showThree, boolean showFour, boolean showFive) {
        // Slot one sits in a row by itself, so it is simply shown or removed.
        if (showOne) {
            activityOneImage.setVisibility(View.VISIBLE);
        } else {
            activityOneImage.setVisibility(View.GONE);
        }
        
        if (showTwo || showThree) {
            lineTwoLayout.setVisibility(View.VISIBLE);
        } else {
            lineTwoLayout.setVisibility(View.GONE);
        }
        
        if (showFour || showFive) {
            lineThreeLayout.setVisibility(View.VISIBLE);
        } else {
            lineThreeLayout.setVisibility(View.GONE);
        }

        // Runs only when row two is visible. When both flags are false the row is GONE and the two
        // images keep whatever visibility they had before.
        if (showTwo || showThree) {
            if (showTwo && !showThree) {
                activityTwoImage.setVisibility(View.VISIBLE);
                activityThreeImage.setVisibility(View.INVISIBLE);
            } else if (!showTwo && showThree) {
                activityTwoImage.setVisibility(View.INVISIBLE);
                activityThreeImage.setVisibility(View.VISIBLE);
            } else {
                activityTwoImage.setVisibility(View.VISIBLE);
                activityThreeImage.setVisibility(View.VISIBLE);
            }
        }

        // Same rule for row three. For example, showFour false and showFive true gives a visible
        // row with image four INVISIBLE and image five VISIBLE.
        if (showFour || showFive) {
            if (showFour && !showFive) {
                activityFourImage.setVisibility(View.VISIBLE);
                activityFiveImage.setVisibility(View.INVISIBLE);
            } else if (!showFour && showFive) {
                activityFourImage.setVisibility(View.INVISIBLE);
                activityFiveImage.setVisibility(View.VISIBLE);
            } else {
                activityFourImage.setVisibility(View.VISIBLE);
                activityFiveImage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Must run on the main thread after discoveryInfo is assigned; onViewCreated calls it with
     * cached data. filterDisplayedItems comes last, so the filtered strings match the data just
     * shown.
     */
    final void showDiscoveryInfo() {
        // An empty date leaves the title time text as it was rather than hiding it, so a date from
        // an earlier load stays on screen.
        if (!TextUtils.isEmpty(discoveryInfo.getDate())) {
            titleTimeText.setVisibility(View.VISIBLE);
            titleTimeText.setText(discoveryInfo.getDate());
        }

        // The icon appears only when the dialog status equals "1" exactly. A missing map or any
        // other value hides it.
        if (discoveryInfo.getTanMap() != null && TextUtils.equals("1", discoveryInfo.getTanMap().getSpare_ac_dialog_status())) {
            floatingActivityButton.setVisibility(View.VISIBLE);
            Glide.with(context).load(discoveryInfo.getTanMap().getSpare_ac_thumb()).into(floatingActivityButton);
        } else {
            floatingActivityButton.setVisibility(View.GONE);
        }
        // A null or empty activity list hides the whole block. Otherwise showActivities decides
        // visibility slot by slot.
        if (discoveryInfo.getActivityList() != null && discoveryInfo.getActivityList().size() > 0) {
            showActivities();
        } else {
            activitiesLayout.setVisibility(View.GONE);
        }
        updateHotPoints();
        bindReportTexts();
        showTuHaoList();
        filterDisplayedItems();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initFloatingButton() {
        // The cast requires the icon's parent to be a RelativeLayout. The width and height read
        // below come from these params.
        iconLayoutParams = (RelativeLayout.LayoutParams) floatingActivityButton.getLayoutParams();
        // Places the icon flush with the right edge. For example, a 1080 px wide screen and a 150
        // px wide icon give a left margin of 930.
        iconLayoutParams.leftMargin = utils.getScreenWidth(context) - iconLayoutParams.width;
        // The top margin puts the icon's bottom edge 160dp above the screen height from QMUI.
        iconLayoutParams.topMargin = com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenHeight(getActivity()) - (iconLayoutParams.height + Utils.dip2px(context, 160.0F));
        // Reapplying the params makes the new margins take effect on the next layout pass.
        floatingActivityButton.setLayoutParams(iconLayoutParams);
        floatingActivityButton.setClickable(true);
        // Touches go to FloatDragTouchListener, which receives this fragment. The view is also
        // kept clickable.
        floatingActivityButton.setOnTouchListener(new FloatDragTouchListener(this));
    }

    private void initMoreClick() {
        moreTyrantListButton.setOnClickListener(new RichRankClickListener(this));
        initFbClick();
    }

    private void initHeaderList() {
        helpCenterLayout.setOnClickListener(new HelpClickListener(this));
        contactServiceLayout.setOnClickListener(new ContactClickListener(this));
        integralMallLayout.setOnClickListener(new ShopClickListener(this));
        moreButton.setOnClickListener(new HotfocusClickListener(this));

        headerRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Starts empty; updateHotPoints later swaps in the hot-point zones.
        headerAdapter = new DiscoveryHeaderAdapter(new ArrayList<>());
        headerRecyclerView.setAdapter(headerAdapter);
        headerRecyclerView.setFocusable(false);
        headerRecyclerView.setFocusableInTouchMode(false);
    }

    /**
     * Creates both adapters. onViewCreated calls this before it shows cached data, because
     * updateHotPoints writes into those adapters.
     */
    private void initViews() {
        initHeaderList();
        initMoreClick();
        initFloatingButton();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        discoveryAdapter = new DiscoveryAdapter(new ArrayList<>());
        recyclerView.setAdapter(discoveryAdapter);
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        // With nested scrolling off, this list does not dispatch nested scroll events to a
        // nested-scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);

        // Scroll events of the outer scroll view go to TitleScrollListener, which receives this
        // fragment.
        scrollView.setScrollViewListener(new TitleScrollListener(this));

        // Sizes the placeholder to the real status bar height. The change applies on the next
        // layout pass.
        statusBarView.getLayoutParams().height = StatusBarUtlis.getStatusBarHeight(getActivity());

        // autoRefresh calls, such as the one in onMessageEvent, also end up in this listener.
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
    }

    /**
     * Posts to the discovery page endpoint, and the reply goes to DiscoveryHttpCallback, which
     * holds this fragment. userInfo and httpUtils must already be set by onViewCreated.
     */
    final void requestDiscoveryData() {
        HashMap<String, Object> param = new HashMap<>();
        // "mm" is added only when the code is non-empty; otherwise the request goes out with an
        // empty parameter map.
        if (!TextUtils.isEmpty(userInfo.getUserphonenumber_edcode())) {
            param.put("mm", userInfo.getUserphonenumber_edcode());
        }
        httpUtils.sendJavaNoLoading(ObjectKeys.nonmajorKey, ApiPaths.getDiscoveryPage, param, new DiscoveryHttpCallback(this));
    }

    /**
     * Matches each entry to a slot by id 1 to 5 and ignores any other id. A duplicate id reloads
     * the same image and replaces its listener, so the last entry wins. The row visibilities set
     * inside the loop are then settled by updateActivityVisibility from the five flags.
     */
    private void showActivities() {
        activitiesLayout.setVisibility(View.VISIBLE);
        boolean showOne = false;
        boolean showTwo = false;
        boolean showThree = false;
        boolean showFour = false;
        boolean showFive = false;

        for (DiscoveryInfo.ActivityListBean activityListBean : discoveryInfo.getActivityList()) {
            switch (activityListBean.getId()) {
                case 1:
                    activityOneImage.setVisibility(View.VISIBLE);
                    loadActivityImage(activityListBean.getThumb(), activityOneImage, 4);
                    setLinkClickListener(activityOneImage, activityListBean.getUrl(), activityListBean.getType(), activityListBean.getLink_id());
                    showOne = true;
                    break;
                case 2:
                    lineTwoLayout.setVisibility(View.VISIBLE);
                    loadActivityImage(activityListBean.getThumb(), activityTwoImage, 4);
                    setLinkClickListener(activityTwoImage, activityListBean.getUrl(), activityListBean.getType(), activityListBean.getLink_id());
                    showTwo = true;
                    break;
                case 3:
                    lineTwoLayout.setVisibility(View.VISIBLE);
                    loadActivityImage(activityListBean.getThumb(), activityThreeImage, 4);
                    setLinkClickListener(activityThreeImage, activityListBean.getUrl(), activityListBean.getType(), activityListBean.getLink_id());
                    showThree = true;
                    break;
                case 4:
                    lineThreeLayout.setVisibility(View.VISIBLE);
                    loadActivityImage(activityListBean.getThumb(), activityFourImage, 4);
                    setLinkClickListener(activityFourImage, activityListBean.getUrl(), activityListBean.getType(), activityListBean.getLink_id());
                    showFour = true;
                    break;
                case 5:
                    lineThreeLayout.setVisibility(View.VISIBLE);
                    loadActivityImage(activityListBean.getThumb(), activityFiveImage, 4);
                    setLinkClickListener(activityFiveImage, activityListBean.getUrl(), activityListBean.getType(), activityListBean.getLink_id());
                    showFive = true;
                    break;
            }
        }
        updateActivityVisibility(showOne, showTwo, showThree, showFour, showFive);
    }

    private void initFbClick() {
        fbLayout.setOnClickListener(new FeedbackClickListener(this));
    }

    /**
     * Always hides the empty layout and shows the header list, even with no data. Null or empty
     * lists become new empty lists, so items from an earlier load are cleared.
     */
    private void updateHotPoints() {
        activitiesEmptyLayout.setVisibility(View.GONE);
        headerRecyclerView.setVisibility(View.VISIBLE);

        if (discoveryInfo.getHotPointZoneList() != null && discoveryInfo.getHotPointZoneList().size() > 0) {
            headerAdapter.setNewData(discoveryInfo.getHotPointZoneList());
        } else {
            headerAdapter.setNewData(new ArrayList<>());
        }

        if (discoveryInfo.getHotPointInfoList() != null && discoveryInfo.getHotPointInfoList().size() > 0) {
            discoveryAdapter.setNewData(discoveryInfo.getHotPointInfoList());
        } else {
            discoveryAdapter.setNewData(new ArrayList<>());
        }
    }

    /**
     * Titles are taken straight from discoveryInfo, and the listeners are attached again on every
     * call.
     */
    private void bindReportTexts() {
        disclosureMoreText.setOnClickListener(new DisclosureClickListener(this));

        operationReportTitle.setText(discoveryInfo.getReportName());
        operationReportLayout.setOnClickListener(new OperationReportClickListener(this));

        assetsReportTitle.setText(discoveryInfo.getRiskName());
        assetsReportLayout.setOnClickListener(new AssetsReportClickListener(this));

        letterApprovalTitle.setText(discoveryInfo.getDisclosureName());
        letterApprovalLayout.setOnClickListener(new LetterApprovalClickListener(this));
    }

    /**
     * Fills rows by list size: 1, 2 or 3 entries fill that many rows. Any other size, including 0,
     * leaves every row as it was. The ranking list must be non-null, and each fund is turned into
     * text by string concatenation.
     */
    private void showTuHaoList() {
        monthText.setText(discoveryInfo.getLastMonthStr());
        switch (discoveryInfo.getTuHaoList().size()) {
            case 1:
                nameOneText.setText(discoveryInfo.getTuHaoList().get(0).getMobile());
                moneyOneText.setText(discoveryInfo.getTuHaoList().get(0).getFund() + "");
                break;
            case 2:
                nameOneText.setText(discoveryInfo.getTuHaoList().get(0).getMobile());
                moneyOneText.setText(discoveryInfo.getTuHaoList().get(0).getFund() + "");
                nameTwoText.setText(discoveryInfo.getTuHaoList().get(1).getMobile());
                moneyTwoText.setText(discoveryInfo.getTuHaoList().get(1).getFund() + "");
                break;
            case 3:
                nameOneText.setText(discoveryInfo.getTuHaoList().get(0).getMobile());
                moneyOneText.setText(discoveryInfo.getTuHaoList().get(0).getFund() + "");
                nameTwoText.setText(discoveryInfo.getTuHaoList().get(1).getMobile());
                moneyTwoText.setText(discoveryInfo.getTuHaoList().get(1).getFund() + "");
                nameThreeText.setText(discoveryInfo.getTuHaoList().get(2).getMobile());
                moneyThreeText.setText(discoveryInfo.getTuHaoList().get(2).getFund() + "");
                break;
        }
    }

    // Collects the report and risk entries that are not in the user's dis_report / dis_audit strings
    private void filterDisplayedItems() {
        // Uses String.contains, which is a substring test. With reports ["r1","r2"] and dis_report
        // "r1,r3", only "r2" is kept, so filteredReports becomes "r2,". An entry is also dropped
        // when its text is only part of a longer code in the user's string.
        filteredReports = "";
        for (int i = 0; i < discoveryInfo.getReport().size(); i++) {
            if (!userInfo.getDis_report().contains(discoveryInfo.getReport().get(i))) {
                filteredReports = filteredReports + discoveryInfo.getReport().get(i) + ",";
            }
        }
        // Same filtering for the risk entries against dis_audit.
        filteredRisks = "";
        for (int i = 0; i < discoveryInfo.getRisk().size(); i++) {
            if (!userInfo.getDis_audit().contains(discoveryInfo.getRisk().get(i))) {
                filteredRisks = filteredRisks + discoveryInfo.getRisk().get(i) + ",";
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so the subscription spans the
        // fragment's whole life rather than only its view.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The flag records that injection is done here, so onViewCreated does not inject again.
        // The view returned is the one xUtils builds from the @ContentView layout.
        inflatedView = inflater.inflate(R.layout.fragment_discovery_new, container, false);
        viewInflated = true;
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releases the receiver that onViewCreated registered.
        getActivity().unregisterReceiver(refreshReceiver);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshDiscoveryEvent event) {
        // autoRefresh goes through the listener set in initViews, so an event-driven reload shows
        // the refresh animation. The broadcast path calls requestDiscoveryData directly instead.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Y3-发现页");
        // Ends any refresh still in progress, so the indicator is not left running when the page
        // comes back.
        if (refreshLayout.getState() != RefreshState.None) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause so the analytics SDK
        // pairs the two calls.
        MobclickAgent.onPageStart("Y3-发现页");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!viewInflated) {
            x.view().inject(this, getView());
        }
        context = getActivity();
        userService = new UserInfoServiceImpl(getActivity());
        userInfo = userService.getUserInfo();
        httpUtils = new HttpUtilsForYPlan(getActivity());
        userService = new UserInfoServiceImpl(context);
        gson = new Gson();
        gsonUtils = new GsonUtils();
        utils = new Utils();
        initViews();
        sharedPreferencesUtil = new SharedPreferencesUtil();
        // A receiver left from an earlier view is unregistered before the new one is registered.
        if (refreshReceiver != null) {
            getActivity().unregisterReceiver(refreshReceiver);
        }
        refreshReceiver = new RefreshReceiver();
        getActivity().registerReceiver(refreshReceiver, new IntentFilter("REFRESH_DISCOVERY_FRAGMENT"));
        // Cached JSON under this key is shown before any network reply. An empty value or "{}"
        // means nothing is cached, and the screen waits for the network.
        String cachedJson = SharedPreferencesUtil.getValueByKey(context, "main_discovery_view_data_6_1", "");
        if (!TextUtils.isEmpty(cachedJson) && !TextUtils.equals("{}", cachedJson)) {
            discoveryInfo = gson.fromJson(cachedJson, DiscoveryInfo.class);
            showDiscoveryInfo();
        }
        Handler handler = new Handler();
        // The Handler uses the current main-thread looper. After 500 ms it runs a RefreshRunnable
        // that holds this fragment, by which time any cached data is already on screen.
        handler.postDelayed(new RefreshRunnable(this), 500L);
    }

    /**
     * As an inner class it calls requestDiscoveryData on the enclosing fragment, so a broadcast
     * reloads data without the pull animation.
     */
    public class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            requestDiscoveryData();
        }
    }
}
