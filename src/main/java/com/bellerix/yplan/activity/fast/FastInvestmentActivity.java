/*
 * Shows a user's fast-investment holdings as a paged, pull-to-refresh list with summary amounts,
 * tab-type, sort and display-mode selectors, and a transfer button. The shared fields page,
 * status, sortId, pageType and listFlag choose which request is sent and which adapter
 * setupAdapter builds. handlerMessage consumes results: on 10001 it fills the summary texts, then
 * either rebuilds the list from fastCollectionPageInfo or scatterPurchaseProductRecordInfo when
 * page is 1 or appends to it, and on 10002 or 10003 it ends the refresh or load-more and shows a
 * toast. The transfer button opens a web choice page or a cancel-all popup depending on status,
 * and updateTransferButtonState recomputes whether it is clickable after each first-page load.
 */
package com.bellerix.yplan.activity.fast;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.scatterd.ScatteredRecordActivity;
import com.bellerix.yplan.activity.web.ScantterMultipleActivity;
import com.bellerix.yplan.adapter.BeingProcessedAdapter;
import com.bellerix.yplan.adapter.FastInvestmentSetAdapter;
import com.bellerix.yplan.adapter.HavePurchasedAdapter;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.base.EventCodes;
import com.bellerix.yplan.model.FastCollectionPageInfo;
import com.bellerix.yplan.model.ScatterPurchaseProductRecordInfo;
import com.bellerix.yplan.model.basebean.PopupWindowBean;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.widget.AssetDetailsTabsLevelThreeView;
import com.bellerix.yplan.widget.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 快投
 *
 */
@ContentView(value = R.layout.activity_fast_investment)
public class FastInvestmentActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener{

    @ViewInject(R.id.tv_head_right_hiht)
    private TextView tv_head_right_hiht;

    /**
     * Time of the last accepted tap on the record button; taps within 500 ms of it are ignored.
     */
    private long lastClickTime;
    @ViewInject(R.id.dingcun_info_zhuanrang_txt)
    private TextView dingcun_info_zhuanrang_txt;
    @ViewInject(R.id.tv_header_title)
    private TextView tv_header_title;
    @ViewInject(R.id.recycler_view)
    private RecyclerView mRecyclerView;
    @ViewInject(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @ViewInject(R.id.dingcun_record_buyfund_txt)
    private TextView dingcun_record_buyfund_txt;
    @ViewInject(R.id.dingcun_record_income_txt)
    private TextView dingcun_record_income_txt;
    @ViewInject(R.id.tv_uncollected_revenue)
    private TextView tv_uncollected_revenue;
    @ViewInject(R.id.tv_received_benefits)
    private TextView tv_received_benefits;
    @ViewInject(R.id.dingcun_info_zhuanrang_btn)
    View dingcun_info_zhuanrang_btn;
    @ViewInject(R.id.ll_rv)
    LinearLayout ll_rv;
    @ViewInject(R.id.adtv)
    private AssetDetailsTabsLevelThreeView assetDetailsTabsLevelThreeView;
    private HttpUtilsForYPlan httpUtils;
    private UserInfoService userService;
    /**
     * Filled once in onCreate from getVerifyCode() and only used to build the choice-page URL;
     * each request reads getVerifyCode() again instead.
     */
    private String mobile;
    /**
     * Result holders read by handlerMessage; which one is read depends on the current adapter
     * type, and most branches tolerate null or empty lists.
     */
    FastCollectionPageInfo fastCollectionPageInfo;
    ScatterPurchaseProductRecordInfo scatterPurchaseProductRecordInfo;
    /**
     * Replaced by setupAdapter on every first-page result, so its concrete type always reflects
     * the pageType and status of the latest reload.
     */
    BaseQuickAdapter mAdapter;
    /**
     * One-based page cursor: 1 means the next result replaces the list, anything higher appends;
     * handlerMessage increments it after every 10001 message.
     */
    int page = 1;
    /**
     * Tab type taken from tabTypes; it is parsed with Integer.valueOf for the list request, so it
     * must stay numeric. "0" and "3" show the transfer button, "1" hides sorting and selects
     * BeingProcessedAdapter.
     */
    String status = "0";
    /**
     * Id of the chosen sort tab, "1" to "4" as built in createSortByLevelOneTabs, also parsed with
     * Integer.valueOf.
     */
    String sortId = "1";
    /**
     * "1" is the collection mode (set adapter, no tabs, no transfer button); the default "2" is
     * the list mode. These match the ids in createDisplayModeLevelOneTabs.
     */
    String pageType = "2";
    String buyFundAmount = "0";
    String incomeAmount = "0";
    String uncollectedAmount = "0.00";
    String receivedAmount = "0.00";
    private String listFlag = "1";
    GsonUtils gsonUtils;
    HandlerUtils.HandlerHolder handlerHolder;
    private ViewGroup contentView;
    private Button popup_sure;
    private Button popup_cancel;
    private TextView textView;
    private TextView popup_title;
    /**
     * Only changes background and clickability; visibility is handled separately by
     * setTransferButtonVisibility, so a disabled button can still be visible.
     */
    private void updateTransferButton(boolean enable){
        if (enable){
            dingcun_info_zhuanrang_txt.setBackground(getResources().getDrawable(R.drawable.product_buy_btn_bg));
            dingcun_info_zhuanrang_btn.setClickable(true);
        }else {
            dingcun_info_zhuanrang_txt.setBackground(getResources().getDrawable(R.drawable.product_buy_btn_grey_bg));
            dingcun_info_zhuanrang_btn.setClickable(false);
        }
    }
    // Empty or zero amount strings count as no amount
    final boolean isNonZeroAmount(String amount){
        if (TextUtils.isEmpty(amount)) return false;
        if (TextUtils.equals(amount, "0")) return false;
        if (TextUtils.equals(amount, "0.0")) return false;
        // Matching is purely textual: "0.000" or "00" still count as non-zero.
        return !TextUtils.equals(amount, "0.00");
    }
    /**
     * Status "0" enables the button only when the server's button flag equals "1", status "3"
     * enables it when the list has at least one item, and every other status leaves it disabled.
     */
    private void updateTransferButtonState(){
        boolean enable = false;
        boolean isTabStatus1 = TextUtils.equals(status, "0");
        if (isTabStatus1){
            if (scatterPurchaseProductRecordInfo != null && !TextUtils.isEmpty(scatterPurchaseProductRecordInfo.getButtonFlag()))
                enable = TextUtils.equals("1", scatterPurchaseProductRecordInfo.getButtonFlag());
        }else {
            boolean isTabStatus3 = TextUtils.equals(status, "3");
            if (isTabStatus3 && mAdapter.getData().size() > 0){
                enable = true;
            }
        }
        updateTransferButton(enable);
    }
    /**
     * Pushes the four cached amount strings into their text views; they keep their initial
     * defaults until something else updates the fields.
     */
    private void refreshSummaryText(){
        dingcun_record_buyfund_txt.setText(buyFundAmount);
        dingcun_record_income_txt.setText(incomeAmount);
        tv_uncollected_revenue.setText(uncollectedAmount);
        tv_received_benefits.setText(receivedAmount);
    }
    /**
     * Bound through the xUtils Event annotation to the back arrow, the transfer button and the
     * record button.
     */
    @Event(value = {R.id.iv_header_left, R.id.dingcun_info_zhuanrang_btn, R.id.dingcun_purchased_product_business_record_btn})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.dingcun_purchased_product_business_record_btn:
                if ((System.currentTimeMillis() - lastClickTime) > 500) {
                    lastClickTime = System.currentTimeMillis();
                    MobclickAgent.onEvent(context, EventCodes.d4KtJyjl);
                    startActivity(new Intent(FastInvestmentActivity.this, ScatteredRecordActivity.class).putExtra("tmcStatus","0"));
                }
                break;
            case R.id.dingcun_info_zhuanrang_btn:{
                // In status "3" the button cancels all transfers through a confirmation popup;
                // otherwise it opens the web choice page with request code 0, and onActivityResult
                // reloads the list when that page returns result code 1.
                if (TextUtils.equals("3", status)){
                    //取消全部转让
                    MobclickAgent.onEvent(context, EventCodes.d4KtQxqbzr);
                    showCancelAllTransferPopup();
                }else {
                    //创建转让
                    MobclickAgent.onEvent(context, EventCodes.d4KtPlzr);
                    // dealType 3 here is the same value requestCancelAllTransfers sends.
                    String url =  "https://www.investment-app.example/appwebc/index.php/App/SingleBid/choiceBid/mm/" + mobile + "/dealType/3";
                    startActivityForResult(new Intent(FastInvestmentActivity.this, ScantterMultipleActivity.class).putExtra("WEB_URL", url), 0);
                }
            }
            break;
            case R.id.iv_header_left:
                finish();
                break;
        }
    }
    /**
     * Ids match pageType values; "2" starts checked, in line with the default pageType.
     */
    private List<PopupWindowBean> createDisplayModeLevelOneTabs(){
        List<PopupWindowBean> tabs = new ArrayList<>();
        PopupWindowBean scatterTwoTab = new PopupWindowBean();//散标列表
        PopupWindowBean assetSetTwoTab = new PopupWindowBean();//快投集合
        scatterTwoTab.setName("散标列表");
        scatterTwoTab.setId("2");
        scatterTwoTab.setCheck("1");
        assetSetTwoTab.setName("快投集合");
        assetSetTwoTab.setId("1");
        assetSetTwoTab.setCheck("0");
        tabs.add(scatterTwoTab);tabs.add(assetSetTwoTab);
        return tabs;
    }
    /**
     * Ids 1 to 4 become sortId; "1" starts checked, in line with the default sortId.
     */
    private List<PopupWindowBean> createSortByLevelOneTabs(){
        List<PopupWindowBean> tabs = new ArrayList<>();
        PopupWindowBean investedRecentlyTwoTab = new PopupWindowBean();
        PopupWindowBean farthestInvestmentTwoTab = new PopupWindowBean();
        PopupWindowBean recentlyExpiredTwoTab = new PopupWindowBean();
        PopupWindowBean mostRecentTwoTab = new PopupWindowBean();
        investedRecentlyTwoTab.setName("投资时间最近");
        investedRecentlyTwoTab.setId("1");
        investedRecentlyTwoTab.setCheck("1");
        farthestInvestmentTwoTab.setName("投资时间最远");
        farthestInvestmentTwoTab.setId("2");
        farthestInvestmentTwoTab.setCheck("0");
        recentlyExpiredTwoTab.setName("到期时间最近");
        recentlyExpiredTwoTab.setId("3");
        recentlyExpiredTwoTab.setCheck("0");
        mostRecentTwoTab.setName("到期时间最远");
        mostRecentTwoTab.setId("4");
        mostRecentTwoTab.setCheck("0");
        tabs.add(investedRecentlyTwoTab);tabs.add(farthestInvestmentTwoTab);tabs.add(recentlyExpiredTwoTab);tabs.add(mostRecentTwoTab);

        return tabs;
    }
    Context context;
    /**
     * Size given to the empty view; checkEmptyView treats a height of 0 as not yet measured and
     * defers until a global layout pass.
     */
    int emptyViewHeight;
    int emptyViewWidth;
    /**
     * Inflates a new empty view on each call and attaches it to the current adapter, so it must
     * run after setupAdapter has replaced the adapter.
     */
    final void showEmptyView(){
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null, false);
        emptyView.setLayoutParams(new FrameLayout.LayoutParams(emptyViewWidth, emptyViewHeight));
        TextView textView = emptyView.findViewById(R.id.tv_title);
        textView.setText("暂无快投");
        mAdapter.setEmptyView(emptyView);
    }
    /**
     * In collection mode the argument is ignored and the button stays GONE; for example, initViews
     * passes VISIBLE, yet with pageType "1" the button is still hidden.
     */
    private void setTransferButtonVisibility(int visibility){
        if (TextUtils.equals("1", pageType)){
            dingcun_info_zhuanrang_btn.setVisibility(View.GONE);
        }else dingcun_info_zhuanrang_btn.setVisibility(visibility);
    }
    /**
     * Each call creates a new adapter with an empty list, dropping the old data. pageType "1" gets
     * the set adapter with an item click listener; otherwise status "1" gets BeingProcessedAdapter
     * and every other status gets HavePurchasedAdapter. Load-more is bound to the recycler, and
     * checkEmptyView(false) attaches the empty view at once when a size is already known.
     */
    private void setupAdapter(){
        if (TextUtils.equals("1", pageType)){
            mAdapter = new FastInvestmentSetAdapter(new ArrayList<>());
            mAdapter.setLoadMoreView(new LoadMoreFooterView());
            mAdapter.setOnItemClickListener(new FastOrderItemClickListener(this));
        }else {
            mAdapter = TextUtils.equals("1", status) ? new BeingProcessedAdapter(new ArrayList<>(), false) : new HavePurchasedAdapter(new ArrayList<>());
            mAdapter.setLoadMoreView(new LoadMoreFooterView());
        }
        mAdapter.setOnLoadMoreListener(new LoadMoreListener(this), mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        checkEmptyView(false);
    }
    /**
     * Syncs selector and transfer-button visibility and the button label with pageType and status.
     */
    final void updateTabsState(){
        if (TextUtils.equals(pageType, "1")){
            assetDetailsTabsLevelThreeView.setTabTypeVisibility(View.GONE);
            assetDetailsTabsLevelThreeView.setSortOrderVisibility(View.GONE);
            setTransferButtonVisibility(View.GONE);
            updateTransferButtonState();
        }else {
            assetDetailsTabsLevelThreeView.setTabTypeVisibility(View.VISIBLE);
            assetDetailsTabsLevelThreeView.setSortOrderVisibility(View.VISIBLE);
            // The label is set before visibility and state, so the button always shows text
            // matching the status it acts on.
            if (TextUtils.equals("0", status)){
                dingcun_info_zhuanrang_txt.setText("批量转让");
                setTransferButtonVisibility(View.VISIBLE);
                updateTransferButtonState();
            }else if (TextUtils.equals("3", status)){
                dingcun_info_zhuanrang_txt.setText("取消全部转让");
                setTransferButtonVisibility(View.VISIBLE);
                updateTransferButtonState();
            }else setTransferButtonVisibility(View.GONE);
            // Runs after the sort row was made visible above, so status "1" ends with sorting
            // hidden.
            if (TextUtils.equals("1", status)){
                assetDetailsTabsLevelThreeView.setSortOrderVisibility(View.GONE);
            }else assetDetailsTabsLevelThreeView.setSortOrderVisibility(View.VISIBLE);
        }
    }

    /**
     * Order matters: tab state is set first, listeners are installed with their tab lists, and the
     * adapter is built before the refresh scheduled 500 ms later on a new Handler.
     */
    public void initViews() {
        updateTabsState();
        assetDetailsTabsLevelThreeView.setShowListener(new TabSwitchEventListener(this));
        assetDetailsTabsLevelThreeView.setDisplayModeChangesListener(new ActivityPopupSelectListener(this),
                createDisplayModeLevelOneTabs());
        assetDetailsTabsLevelThreeView.setTabsTypeChangesListener(new ActivityStringSelectListener(this),
                tabTypes);
        assetDetailsTabsLevelThreeView.setSortOrderChangesListener(new ActivityPopupSelectCallback(this), createSortByLevelOneTabs());
        assetDetailsTabsLevelThreeView.setRefreshingStateListener(new RefreshStateChecker(this));
        // Paging is driven by the adapter's load-more footer, so the refresh layout only handles
        // pull-to-refresh.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new RefreshListener(this));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        setupAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new LoadMoreFooterView());
        setTransferButtonVisibility(View.VISIBLE);
        updateTransferButtonState();
        new Handler().postDelayed(new DelayedAutoRefresh(this), 500);
    }

    /**
     * Passing sync as true forces a new measurement even when a height is already stored.
     */
    final void checkEmptyView(boolean sync){
        if (emptyViewHeight == 0 || sync){
            ll_rv.getViewTreeObserver().addOnGlobalLayoutListener(new ActivityLayoutListener(this));
        }else showEmptyView();
    }

    /**
     * Sends page, sort, list flag and status; a non-numeric status or sortId throws
     * NumberFormatException before the request is sent.
     */
    public void requestFastInvestmentList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mm", userService.getVerifyCode());
        params.put("page", page);
        params.put("sortid", Integer.valueOf(sortId));
        params.put("listFlag", listFlag);
        params.put("status", Integer.valueOf(status));
        httpUtils.sendJavaNoLoading(ObjectKeys.disperseObjectKey, ApiPaths.dpeInveting, params, new ScatterPurchaseCallback(this));
    }
    /**
     * Runs only when the network utility reports a connection and an allowed interval; otherwise
     * it shows a toast. This is the only request here that uses sendJava rather than the NoLoading
     * variant.
     */
    final void requestCancelAllTransfers(){
        if (ConnectionNetWorkUtil.isConnectInternetAndIntervalimeTOK(this)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("mm", userService.getVerifyCode());
            params.put("dealType", 3);
            httpUtils.sendJava(ObjectKeys.disperseObjectKey, ApiPaths.batchDpeTransRevoke, params, new FastInvestmentCallback(this));
        } else new Utils().Toast("网络连接失败", getApplicationContext());
    }

    /**
     * Sends only the verify code and page, with no sort, status or list flag.
     */
    final void requestHoldingList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mm", userService.getVerifyCode());
        params.put("page", page);
        httpUtils.sendJavaNoLoading(ObjectKeys.disperseObjectKey, ApiPaths.getFastCollectionPage, params, new FastCollectionCallback(this));
    }

    @Override
    public void handlerMessage(Message message) {
        switch (message.what) {
            case 10002:
            case 10003:
                // On failure page is not incremented, so a retried refresh or load-more asks for
                // the same page again.
                if (page == 1) mRefreshLayout.finishRefresh(); else mAdapter.loadMoreFail();
                new Utils().Toast("网络连接失败", getApplicationContext());
                break;
            case 10001:
                refreshSummaryText();
                // A first page rebuilds the adapter; if the returned list is empty or null, the
                // new adapter stays empty and its empty view shows.
                if (page == 1){
                    setupAdapter();
                    if (mAdapter instanceof FastInvestmentSetAdapter){
                        if (fastCollectionPageInfo != null && fastCollectionPageInfo.getList() != null && fastCollectionPageInfo.getList().size() > 0){
                            mAdapter.setNewData(fastCollectionPageInfo.getList());
                        }
                    }else if (mAdapter instanceof HavePurchasedAdapter){
                        mAdapter.setNewData(scatterPurchaseProductRecordInfo.getMapDpeInvetinglist());
                    }else if (mAdapter instanceof BeingProcessedAdapter){
                        if (scatterPurchaseProductRecordInfo != null && scatterPurchaseProductRecordInfo.getMapDpeInvetinglist() != null
                                && scatterPurchaseProductRecordInfo.getMapDpeInvetinglist().size() > 0)
                            mAdapter.setNewData(scatterPurchaseProductRecordInfo.getMapDpeInvetinglist());
                    }
                    mRefreshLayout.finishRefresh();
                    updateTransferButtonState();
                }else {//loading more
                    if (mAdapter instanceof FastInvestmentSetAdapter){
                        if (fastCollectionPageInfo != null && fastCollectionPageInfo.getList() != null && fastCollectionPageInfo.getList().size() > 0){
                            mAdapter.addData(fastCollectionPageInfo.getList());
                            mAdapter.loadMoreComplete();
                        }else mAdapter.loadMoreEnd();
                    }else if (mAdapter instanceof HavePurchasedAdapter){
                        if (scatterPurchaseProductRecordInfo != null && scatterPurchaseProductRecordInfo.getMapDpeInvetinglist() != null
                                && scatterPurchaseProductRecordInfo.getMapDpeInvetinglist().size() > 0){
                            mAdapter.addData(scatterPurchaseProductRecordInfo.getMapDpeInvetinglist());
                            mAdapter.loadMoreComplete();
                        }else mAdapter.loadMoreEnd();
                    }else if (mAdapter instanceof BeingProcessedAdapter){
                        if (scatterPurchaseProductRecordInfo != null && scatterPurchaseProductRecordInfo.getMapDpeInvetinglist() != null
                                && scatterPurchaseProductRecordInfo.getMapDpeInvetinglist().size() > 0){
                            mAdapter.addData(scatterPurchaseProductRecordInfo.getMapDpeInvetinglist());
                            mAdapter.loadMoreComplete();
                        }else mAdapter.loadMoreEnd();
                    }
                }
                // The bottom view is shown only when the adapter holds no items after this result.
                assetDetailsTabsLevelThreeView.setBottomPachytene(mAdapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
                // Incremented even after loadMoreEnd: page 1 succeeds and gives 2, then an empty
                // page 2 ends load-more and gives 3.
                page ++;
                break;
        }
    }
    /**
     * Sends only the verify code, page and list flag.
     */
    public void requestRecordList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mm", userService.getVerifyCode());
        params.put("page", page);
        params.put("listFlag", listFlag);
        httpUtils.sendJavaNoLoading(ObjectKeys.disperseObjectKey, ApiPaths.dpePermorming, params, new ScatterPurchaseReverseCallback(this));
    }
    /**
     * Kept so that a new popup is only built when none exists or the previous one is no longer
     * showing.
     */
    PopupWindow mPopupWindow;
    private void showCancelAllTransferPopup() {
        // The layout is inflated on every call, even when the existing popup is still showing and
        // the new view goes unused.
        contentView = (ViewGroup) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_exitlogin, null, true);
        if (mPopupWindow == null || !mPopupWindow.isShowing()){
            mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            // Together with focusable true, a background drawable lets touches outside the popup
            // and the back key dismiss it.
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mPopupWindow.showAtLocation(dingcun_info_zhuanrang_btn, Gravity.CENTER_HORIZONTAL, 0, 30);
            textView = (TextView)contentView.findViewById(R.id.tv_version_update_description);
            textView.setText("您确认将全部转让中债权取消转让吗？");
            popup_title = (TextView) contentView.findViewById(R.id.tv_title);
            popup_title.setText("取消全部转让");
            popup_sure = (Button)contentView.findViewById(R.id.btn_versionupdate_sure);
            popup_cancel = (Button)contentView.findViewById(R.id.btn_versionupdate_cancel);
            popup_sure.setText("确定");
            popup_cancel.setText("取消");
            popup_sure.setOnClickListener(new DismissPopupClickListener(this));
            popup_cancel.setOnClickListener(new DismissClickListener(this));
        }
    }

    /**
     * Request code 0 is the web choice page; only result code 1 starts a refresh, delayed by 500
     * ms.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == 1){mRefreshLayout.autoRefresh(500);}
    }

    /**
     * Every exit reports result code 1, the same code this activity itself treats as a trigger to
     * reload.
     */
    @Override
    public void finish() {
        setResult(1);
        super.finish();
    }

    /**
     * Helpers and the user service are created before initViews, because the listeners and delayed
     * refresh it installs run after onCreate and use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        tv_header_title.setText("快投");
        tv_head_right_hiht.setText("累计投资(元)");
        gsonUtils = new GsonUtils();
        httpUtils = new HttpUtilsForYPlan(context);
        userService = new UserInfoServiceImpl(this);
        mobile = userService.getVerifyCode();
        gson = new Gson();
        initViews();
    }

    /**
     * Page end and pause calls pair with the start and resume calls in onResume under the same
     * page name.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Y4-快投资产明细页");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Y4-快投资产明细页");
        MobclickAgent.onResume(this);
    }
    Gson gson;
    /**
     * Status values offered by the tab-type selector, in display order; "0" comes first and is the
     * default status.
     */
    public static final String[] tabTypes = new String[]{"0", "3", "1", "2"};
}
