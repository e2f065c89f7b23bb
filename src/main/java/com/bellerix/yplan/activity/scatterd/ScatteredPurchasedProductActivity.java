/*
 * Shows the user's scattered-bid holdings: a summary header, a paged list whose adapter depends on
 * the selected status, and a transfer button whose label and enabled state also depend on status.
 * initViews wires the tab view's sort, status and refresh-check listeners and the refresh layout,
 * then posts a delayed auto refresh. loadRecords and loadPerformingRecords send list requests
 * built from pageNumber, sortId, listFlag and status. handlerMessage reads recordInfo to update
 * the header, rebuild the list on page 1 or append to it on later pages, and advance pageNumber.
 * The button either opens a batch-transfer web page or confirms and sends a cancel-all-transfers
 * request.
 */
package com.bellerix.yplan.activity.scatterd;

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
import android.view.WindowManager;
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
import com.bellerix.yplan.activity.fast.FastInvestmentActivity;
import com.bellerix.yplan.activity.web.ScantterMultipleActivity;
import com.bellerix.yplan.adapter.BeingProcessedAdapter;
import com.bellerix.yplan.adapter.HavePurchasedAdapter;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.base.EventCodes;
import com.bellerix.yplan.model.ScatterPurchaseProductRecordInfo;
import com.bellerix.yplan.model.basebean.PopupWindowBean;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.widget.AssetDetailsTabsLevelTwoView;
import com.bellerix.yplan.widget.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 散标 - 待回款
 */
@ContentView(R.layout.activity_dingcunbao_purchased_product)
public class ScatteredPurchasedProductActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {


    @ViewInject(R.id.dingcun_info_zhuanrang_btn)
    View transferButton;

    @ViewInject(R.id.dingcun_info_zhuanrang_txt)
    private TextView transferText;

    @ViewInject(R.id.tv_header_title)
    private TextView headerTitle;

    @ViewInject(R.id.recycler_view)
    private RecyclerView recyclerView;

    @ViewInject(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @ViewInject(R.id.dingcun_record_buyfund_txt)
    private TextView buyFundText;                               // 待投金额

    @ViewInject(R.id.dingcun_record_income_txt)
    private TextView incomeText;                                // 待收金额

    @ViewInject(R.id.tv_uncollected_revenue)
    private TextView uncollectedIncomeText;                      // 待收利息

    @ViewInject(R.id.tv_received_benefits)
    private TextView receivedBenefitsText;                      // 已收利息

    @ViewInject(R.id.adtv)
    private AssetDetailsTabsLevelTwoView tabsView;              // 排序

    @ViewInject(R.id.ll_rv)
    LinearLayout listContainer;

    Context context;
    HandlerUtils.HandlerHolder handlerHolder;
    private HttpUtilsForYPlan httpUtils;
    private UserInfoService tokenService;
    PopupWindow popupWindow;
    ScatterPurchaseProductRecordInfo recordInfo;
    BaseQuickAdapter adapter;
    GsonUtils gsonUtils;
    Gson gson;

    /**
     * Page sent with list requests; handlerMessage treats 1 as a fresh load and increments it
     * after every successful page.
     */
    int pageNumber;
    /**
     * Sent as an Integer through Integer.valueOf, so it must stay a numeric string;
     * buildSortOptions offers ids "1" to "4", and "1" is the preset check.
     */
    String sortId = "1";            // 排序类型
    private String listFlag = "0";  // 状态
    /**
     * Parsed with Integer.valueOf in loadRecords. "1" selects BeingProcessedAdapter and hides the
     * sort order; "0" gives the batch-transfer button and "3" the cancel-all button.
     */
    String status = "0";        // 数据状态

    /**
     * Time of the last accepted tap on the records button, used for its 500 ms debounce.
     */
    private long lastClickTime;
    /**
     * Captured once in onCreate and placed in the batch-transfer page address.
     */
    private String memberId;

    private ViewGroup popupContainer;
    private Button popupCancelButton;
    private Button popupConfirmButton;
    private TextView popupTitle;
    private TextView popupDescription;

    /**
     * Measured size of the list container, used to size the empty view; 0 means it has not been
     * measured yet.
     */
    int listHeight;
    int listWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        headerTitle.setText("散标");
        gsonUtils = new GsonUtils();
        httpUtils = new HttpUtilsForYPlan(context);
        tokenService = new UserInfoServiceImpl(this);
        // The verify code is read once here for the web address, while each request reads it again
        // from tokenService.
        memberId = tokenService.getVerifyCode();
        gson = new Gson();

        initViews();

    }

    /**
     * 设置列表空布局，尺寸未知时先等待布局完成
     *
     * @param isInit true：重新测量列表布局尺寸；false：已有尺寸时直接设置空布局
     */
    void setEmptyViewWhenReady(boolean isInit) {

        // 获取列表布局高度
        if (listHeight == 0 || isInit) {
            // With no size yet, or when a re-measure is asked for, the work is deferred to a
            // global-layout listener, so the empty view is not built with zero dimensions.
            listContainer.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutMeasureListener(this));
        } else {
            // Reuses the stored size; for example, after the first measurement, each page-1
            // rebuild in setupAdapter(false) lands here.
            showEmptyView();
        }

    }

    /**
     * 设置转让按钮是否可点击
     */
    private void setTransferButtonEnabled(boolean isEnabled) {
        // Clickability and background change together, so a grey button never reacts to taps.
        if (isEnabled) {
            transferText.setBackground(getResources().getDrawable(R.drawable.product_buy_btn_bg));
            transferButton.setClickable(true);
        } else {
            transferText.setBackground(getResources().getDrawable(R.drawable.product_buy_btn_grey_bg));
            transferButton.setClickable(false);
        }
    }

    /**
     * 列表为空时显示空布局
     */
    final void showEmptyView() {

        View parent = LayoutInflater.from(this).inflate(R.layout.empty_view, null, false);
        // The empty view takes the measured container size so it fills the list area; with 0 by 0
        // it would collapse to nothing.
        parent.setLayoutParams(new FrameLayout.LayoutParams(listWidth, listHeight));
        adapter.setEmptyView(parent);
    }

    /**
     * 请求转让接口
     */
    final void requestCancelAllTransfers() {

        // When the connectivity check fails, only a toast is shown and no request is sent.
        if (ConnectionNetWorkUtil.isConnectInternetAndIntervalimeTOK(this)) {

            HashMap<String, Object> param = new HashMap<>();
            param.put("mm", tokenService.getVerifyCode());
            // dealType 1 matches the "dealType/1" segment used in the batch-transfer page address.
            param.put("dealType", 1);

            // Unlike the list loads, this call uses sendJava, the variant without "NoLoading" in
            // its name; ToastResponseCallback receives the result.
            httpUtils.sendJava(ObjectKeys.disperseObjectKey, ApiPaths.batchDpeTransRevoke, param, new ToastResponseCallback(this));
        } else {
            new Utils().Toast("网络连接失败", getApplicationContext());
        }

    }

    /**
     * 排序列表
     */
    private List<PopupWindowBean> buildSortOptions() {
        // The ids are the values later stored in sortId; only the first option starts checked,
        // matching sortId's initial "1".
        List<PopupWindowBean> sortList = new ArrayList<>();
        PopupWindowBean sort01 = new PopupWindowBean();
        PopupWindowBean sort02 = new PopupWindowBean();
        PopupWindowBean sort03 = new PopupWindowBean();
        PopupWindowBean sort04 = new PopupWindowBean();
        sort01.setName("投资时间最近");
        sort01.setId("1");
        sort01.setCheck("1");
        sort02.setName("投资时间最远");
        sort02.setId("2");
        sort02.setCheck("0");
        sort03.setName("到期时间最近");
        sort03.setId("3");
        sort03.setCheck("0");
        sort04.setName("到期时间最远");
        sort04.setId("4");
        sort04.setCheck("0");
        sortList.add(sort01);
        sortList.add(sort02);
        sortList.add(sort03);
        sortList.add(sort04);
        return sortList;
    }

    /**
     * 初始化列表适配器
     */
    private void setupAdapter() {
        // A new adapter is created on every call, so a page-1 response replaces the old list and
        // its load-more state entirely.
        adapter = TextUtils.equals("1", status) ? new BeingProcessedAdapter(new ArrayList<>(), false) : new HavePurchasedAdapter(new ArrayList<>());
        adapter.setOnLoadMoreListener(new LoadMoreRequestListener(this), recyclerView);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        recyclerView.setAdapter(adapter);
        // false skips re-measuring when a size is already stored, so rebuilding on each refresh
        // does not add another layout listener.
        setEmptyViewWhenReady(false);
    }

    /**
     * 刷新投资总和信息
     */
    private void updateSummary() {
        // recordInfo and its head map must be non-null here, because the values are read without
        // checks.
        incomeText.setText(recordInfo.getMapDpeHead().getSumamount());
        buyFundText.setText(recordInfo.getMapDpeHead().getAll_invest_standard());
        uncollectedIncomeText.setText(recordInfo.getMapDpeHead().getAll_ready_income());
        receivedBenefitsText.setText(recordInfo.getMapDpeHead().getAll_already_income());
    }

    /**
     * 显示转让信息按钮
     */
    final void updateTransferButton() {
        // Status "0" labels the button for batch transfer, "3" for cancelling all transfers, and
        // every other status hides it.
        if (TextUtils.equals("0", status)) {
            transferText.setText("批量转让");
            transferButton.setVisibility(View.VISIBLE);
            refreshTransferButtonState();
        } else if (TextUtils.equals("3", status)) {
            transferText.setText("取消全部转让");
            transferButton.setVisibility(View.VISIBLE);
            refreshTransferButtonState();
        } else {
            transferButton.setVisibility(View.GONE);
        }
            
        // Sort order is hidden only for status "1", the same status that uses
        // BeingProcessedAdapter.
        if(TextUtils.equals("1",status)){
            tabsView.setSortOrderVisibility(View.GONE);
        }else{
            tabsView.setSortOrderVisibility(View.VISIBLE);
        }
    }

    /**
     * 取消全部转让Popup弹窗
     */
    private void showCancelTransferPopup() {

        // 获取自定义布局文件popup_exitlogin.xml的视图
        LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        popupContainer = (ViewGroup) layoutInflater.inflate(R.layout.popup_exitlogin, null, true);
        // A new window is built only when none is showing, so a repeated tap cannot stack a second
        // dialog.
        if (popupWindow == null || !popupWindow.isShowing()) {
            popupWindow = new PopupWindow(popupContainer, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
            // A background drawable is set so that touches outside the focusable popup can dismiss
            // it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.showAtLocation(transferButton, Gravity.CENTER_HORIZONTAL, 0, 30);

            popupDescription = popupContainer.findViewById(R.id.tv_version_update_description);
            popupDescription.setText("您确认将全部转让中债权取消转让吗？");
            popupTitle = popupContainer.findViewById(R.id.tv_title);
            popupTitle.setText("取消全部转让");
            popupConfirmButton = (Button) popupContainer.findViewById(R.id.btn_versionupdate_sure);
            popupCancelButton = (Button) popupContainer.findViewById(R.id.btn_versionupdate_cancel);
            popupConfirmButton.setText("确定");
            popupCancelButton.setText("取消");

            // Confirm and cancel each get a listener object holding this activity; the confirm
            // path is where a requestCancelAllTransfers call could come from.
            popupConfirmButton.setOnClickListener(new ConfirmDialogClickListener(this));
            popupCancelButton.setOnClickListener(new DismissClickListener(this));
        }
    }

    /**
     * 刷新转让按钮状态
     */
    private void refreshTransferButtonState() {
        // 获取按钮是否允许被点击的状态
        boolean canClick;
        // In batch mode the button is enabled only when the server buttonFlag equals "1". For
        // example, a null recordInfo, as during the first call from initViews, or a flag of "0"
        // leaves it grey.
        if (TextUtils.equals(status, "0")) {
            canClick = recordInfo != null && !TextUtils.isEmpty(recordInfo.getButtonFlag()) && TextUtils.equals("1", recordInfo.getButtonFlag());
        } else if (TextUtils.equals(status, "3")) {
            // In cancel mode the button is enabled whenever the current list holds at least one
            // item; adapter is already set by setupAdapter before any call.
            canClick = adapter.getData().size() > 0;
        } else {
            canClick = false;
        }
        // 设置按钮状态
        setTransferButtonEnabled(canClick);
    }

    @Event({R.id.iv_header_left, R.id.dingcun_info_zhuanrang_btn, R.id.dingcun_purchased_product_business_record_btn})
    private void onClick(View view) {

        switch (view.getId()) {
            case R.id.dingcun_info_zhuanrang_btn:
                // The click is handled only while the button is clickable, so each branch assumes
                // its state check has already passed.
                if (TextUtils.equals("3", status)) {
                    MobclickAgent.onEvent(context, EventCodes.d4SbQxqbzr);
                    // 取消全部转让
                    showCancelTransferPopup();
                } else {
                    MobclickAgent.onEvent(context, EventCodes.d4SbPlzr);
                    // 批量转让
                    String URL = "https://www.lendingapp.example/appwebc/index.php/App/SingleBid/choiceBid/mm/" + memberId + "/dealType/1";
                    // Request code 0 pairs with onActivityResult, which refreshes the list when
                    // the page returns result 1.
                    startActivityForResult(new Intent(this, ScantterMultipleActivity.class).putExtra("WEB_URL", URL).putExtra("from", "scatter"), 0);
                }
                break;

            case R.id.iv_header_left:
                finish();
                break;

            case R.id.dingcun_purchased_product_business_record_btn:
                // 散标业务流水
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    MobclickAgent.onEvent(context, EventCodes.d4SbJyjl);
                    lastClickTime = System.currentTimeMillis();
                    startActivity(new Intent(this, ScatteredRecordActivity.class).putExtra("tmcStatus", "1"));
                }
                break;

            default:
                break;
        }

    }

    public void initViews() {

        // 监听排序条件弹出、排除
        tabsView.setShowListener(new AnalyticsToggleListener(this));
        // 排序监听
        tabsView.setSortOrderChangesListener(new PopupSelectListener(this), buildSortOptions());
        // 状态监听
        tabsView.setTabsTypeChangesListener(new FilterSelectListener(this), FastInvestmentActivity.tabTypes);
        // The refreshing-state listener gives the tab view access to this activity, through
        // RefreshingCheckListener, when tabs change.
        tabsView.setRefreshingStateListener(new RefreshingCheckListener(this));

        // Paging comes from the adapter's load-more listener, so the layout's own load-more stays
        // off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new RefreshTriggerListener(this));

        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        setupAdapter();
        recyclerView.setAdapter(adapter);

        // This runs before any data arrives, so in the default status "0" the button starts
        // disabled.
        refreshTransferButtonState();

        // The first load is delayed 500 ms through a posted runnable rather than requested
        // directly.
        new Handler().postDelayed(new AutoRefreshRunnable(this), 500);

    }

    public void loadRecords() {

        HashMap<String, Object> param = new HashMap<>();
        param.put("mm", tokenService.getVerifyCode());
        param.put("page", pageNumber);
        // Integer.valueOf throws NumberFormatException if sortId or status is not numeric.
        param.put("sortid", Integer.valueOf(sortId));
        param.put("listFlag", listFlag);
        param.put("status", Integer.valueOf(status));

        httpUtils.sendJavaNoLoading(ObjectKeys.disperseObjectKey, ApiPaths.dpeInveting, param, new PurchaseRecordCallback(this));

    }

    /**
     * This request sends only the page and listFlag, with no sort or status, and its result goes
     * to PurchasedProductCallback.
     */
    public void loadPerformingRecords() {

        HashMap<String, Object> param = new HashMap<>();
        param.put("mm", tokenService.getVerifyCode());
        param.put("page", pageNumber);
        param.put("listFlag", listFlag);

        httpUtils.sendJavaNoLoading(ObjectKeys.disperseObjectKey, ApiPaths.dpePermorming, param , new PurchasedProductCallback(this));

    }

    @Override
    public void finish() {
        // Result 1 is set on every finish, including the back arrow.
        setResult(1);
        super.finish();
    }

    @Override
    public void handlerMessage(Message msg) {
        // The 10001 branch treats recordInfo as a newly loaded page. The 10002 and 10003 branches
        // are handled identically, as failures.
        switch (msg.what) {
            case 10001:
                updateSummary();
                updateTransferButton();
                // Page 1 rebuilds the adapter and replaces its data, and only this path ends the
                // pull refresh and rechecks the button against the new list.
                if (pageNumber == 1) {
                    setupAdapter();
                    adapter.setNewData(recordInfo.getMapDpeInvetinglist());
                    refreshLayout.finishRefresh();
                    refreshTransferButtonState();
                } else {
                    // Later pages append a non-empty list and re-enable load-more; an empty or
                    // missing list ends paging for good.
                    if (recordInfo != null && recordInfo.getMapDpeInvetinglist() != null && recordInfo.getMapDpeInvetinglist().size() > 0) {
                        adapter.addData(recordInfo.getMapDpeInvetinglist());
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                }

                // The tab view's bottom part is shown only while the list is empty.
                if (adapter.getData().size() == 0) {
                    tabsView.setBottomPachytene(View.VISIBLE);
                } else {
                    tabsView.setBottomPachytene(View.GONE);
                }

                // The increment runs after both page-1 and later-page branches, so a page-1 load
                // leaves pageNumber at 2 for the next load-more.
                pageNumber++;
                break;

            case 10002:
                // A failed first page only stops the refresh spinner; a failed later page marks
                // load-more as failed so the footer can retry, and pageNumber is left unchanged.
                if (pageNumber == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    adapter.loadMoreFail();
                }
                new Utils().Toast("网络连接失败", getApplicationContext());
                break;

            case 10003:
                if (pageNumber == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    adapter.loadMoreFail();
                }
                new Utils().Toast("网络连接失败", getApplicationContext());
                break;

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking starts here and ends in onPause under the same page name, so the two calls
        // stay paired.
        MobclickAgent.onPageStart("Y4-散标资产明细页");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Y4-散标资产明细页");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from the batch-transfer page with result 1 reloads the list, after a 500
        // ms delay.
        if (requestCode == 0 && resultCode == 1) {
            refreshLayout.autoRefresh(500);
        }
    }
}
