/*
 * Shows a creditor summary and a paged list that switches between a collection view and a claim
 * list, steered by the viewMode, tabType, type and page fields that every method here shares.
 * onCreate builds the handler, HTTP and session helpers and then calls initViews, which wires the
 * tab view's mode, tab and sort listeners, the pull-to-refresh listener and the first adapter.
 * Requests go out through requestRecordList, requestCollectionList or requestTransferInfo, each
 * carrying the session verify code as "mm". handlerMessage reads creditorInfo or collectionInfo
 * and rebuilds the list on page 1 or appends to it on later pages. It also steps the page back
 * when a request fails.
 */
package com.bellerix.yplan.activity.creditor;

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
import android.view.ViewTreeObserver;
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
import com.bellerix.yplan.adapter.CreditorRecordPurchasedListAdapter;
import com.bellerix.yplan.adapter.CreditorRecordPurchasedSetAdapter;
import com.bellerix.yplan.adapter.ScantterBeingProcessedAdapter;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.model.DepositAccountCollectionInfo;
import com.bellerix.yplan.model.ScantterCreditorInfo;
import com.bellerix.yplan.model.basebean.PopupWindowBean;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.widget.AssetDetailsTabsLevelThreeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Activity container for creditor (transferable receivables) view.
 * Displays summary stats, display-mode tabs, and a paginated recycler list.
 */
@ContentView(R.layout.activity_dingcun_creditor_new)
public class ScantterCreditorActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {

    // ---- Tab type values for the tab-level filter ----
    public static final String[] tabTypeValues = {"1", "2", "3", "4"};

    @ViewInject(R.id.tv_header_title)
    private TextView titleText;

    @ViewInject(R.id.recycler_view)
    private RecyclerView recyclerView;

    @ViewInject(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @ViewInject(R.id.tv_aggregate_amount)
    private TextView aggregateAmountText;

    @ViewInject(R.id.tv_number_of_claims)
    private TextView claimsCountText;

    @ViewInject(R.id.tv_uncollected_revenue)
    private TextView uncollectedRevenueText;

    @ViewInject(R.id.tv_received_benefits)
    private TextView receivedBenefitsText;

    @ViewInject(R.id.tv_head_right_hiht)
    private TextView headRightHintText;

    @ViewInject(R.id.textView2)
    private TextView investedAmountHintText;

    @ViewInject(R.id.dingcun_info_zhuanrang_txt)
    private TextView transferText;

    @ViewInject(R.id.adtv)
    private AssetDetailsTabsLevelThreeView tabsView;

    @ViewInject(R.id.ll_rv)
    LinearLayout listContainer;

    @ViewInject(R.id.dingcun_info_zhuanrang_btn)
    View transferButton;

    private Context context;
    HandlerUtils.HandlerHolder handlerHolder;
    private HttpUtilsForYPlan httpUtils;
    private UserInfoService sessionManager;
    BaseQuickAdapter adapter;
    GsonUtils gsonUtils;
    Gson gson;

    /**
     * Inflated again on every showCancelAllPopup call, even when the popup window is not rebuilt.
     */
    private ViewGroup popupView;
    PopupWindow popupWindow;
    /**
     * Time of the last accepted tap on the record button, used to drop repeat taps that come
     * within 500 ms.
     */
    private long lastClickTime;

    // Popup views
    private Button confirmButton;
    private TextView popupTitleText;
    private TextView popupDescriptionText;
    private Button cancelButton;


    /**
     * One-based page index sent with each list request; in handlerMessage page 1 rebuilds the
     * adapter, higher pages append rows, and failure codes step it back by one.
     */
    int page = 1;
    /**
     * Sent as the "type" parameter of requestRecordList.
     */
    String type = "1";
    private String memberId;
    private String selectedOrder = "0";
    /**
     * One of the tabTypeValues "1" to "4", sent as "status"; "1" and "2" pick the transfer
     * button's text and enable rule, and "3" picks the processing adapter and hides the sort
     * order.
     */
    String tabType = "1";
    /**
     * "1" is the collection view, which uses the set adapter and hides the tabs, sort order and
     * transfer button; any other value is the claim list view.
     */
    String viewMode = "1";
    String aggregateAmountValue = "0.00";
    /**
     * "-1" is shown as 0 by updateSummaryText and is also sent as "count" in requestRecordList.
     */
    String claimCountValue = "-1";
    String uncollectedRevenueValue = "0.00";
    String receivedBenefitsValue = "0.00";

    ScantterCreditorInfo creditorInfo;
    DepositAccountCollectionInfo collectionInfo;
    /**
     * Size given to the inflated empty view; a height of 0 means no size has been measured yet, so
     * updateEmptyLayout waits for a layout pass instead.
     */
    int emptyWidth, emptyHeight;

    // ---- Sets transfer button visibility; always hidden in collection view mode ----
    private void setTransferVisibility(int visibility) {
        if (TextUtils.equals("1", viewMode)) {
            transferButton.setVisibility(View.GONE);
        } else {
            transferButton.setVisibility(visibility);
        }
    }

    // ---- Shows the empty view, waiting for layout while its size is not measured yet ----
    void updateEmptyLayout(boolean layoutReady) {
        // When no height is stored yet, or the caller passes true, a global layout listener is
        // attached to the list container and the empty view is not built now; otherwise the stored
        // size is used at once.
        if (emptyHeight == 0 || layoutReady) {
            ViewTreeObserver observer = listContainer.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new CreditorActivityLayoutListener(this));
        } else {
            showEmptyView();
        }
    }

    // ---- Update transfer button visual state ----
    private void updateTransferButton(boolean enabled) {
        // Clickability changes along with the background, so a grey button does not react to taps.
        if (enabled) {
            transferText.setBackground(getResources().getDrawable(R.drawable.product_buy_btn_bg));
            transferButton.setClickable(true);
        } else {
            transferText.setBackground(getResources().getDrawable(R.drawable.product_buy_btn_grey_bg));
            transferButton.setClickable(false);
        }
    }

    // ---- Checks that an amount string is non-zero ----
     boolean isNonZeroAmount(String amount) {
        // Only these exact strings count as zero; for example "0.000" or "0,00" return true, as
        // does any non-numeric text.
        if (TextUtils.isEmpty(amount)) {
            return false;
        }
        else if (TextUtils.equals(amount, "0")) {
            return false;
        }
        else if (TextUtils.equals(amount, "0.0")) {
            return false;
        }
        else if (TextUtils.equals(amount, "0.00")) {
            return false;
        }
        return true;
    }

    // ---- Perform the cancel-all-transfers HTTP call ----
     final void requestTransferInfo() {
        // When the connectivity check fails, a toast is shown and no request is sent.
        if (!ConnectionNetWorkUtil.isConnectInternetAndIntervalimeTOK(ScantterCreditorActivity.this)) {
            Utils utils = new Utils();
            utils.Toast("网络连接失败",
                    getApplicationContext());
            return;
        }
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("mm", sessionManager.getVerifyCode());
        // dealType 2 is the same value the transfer button puts into the batch transfer web path.
        paramMap.put("dealType", 2);
        httpUtils.sendJava(ObjectKeys.disperseObjectKey, ApiPaths.batchDpeTransRevoke, paramMap,
                new ScantterCreditorHttpCallback(ScantterCreditorActivity.this));
    }

    // ---- Show empty-state view with measured dimensions ----
     final void showEmptyView() {
        // The view is inflated without a parent, so its layout params must be set here from the
        // stored size; with both still 0 it would get a zero size.
        View emptyView = LayoutInflater.from(ScantterCreditorActivity.this).inflate(R.layout.empty_view_creditor, null, false);
        emptyView.setLayoutParams(new FrameLayout.LayoutParams(emptyWidth, emptyHeight));
        adapter.setEmptyView(emptyView);
    }

    // ---- Build display mode popup items ----
     private List<PopupWindowBean> buildDisplayModeItems() {
        // The first entry is pre-checked; the ids use the same "1" and "2" values that viewMode is
        // compared against.
        List<PopupWindowBean> items = new ArrayList<>();
        PopupWindowBean bean1 = new PopupWindowBean();
        PopupWindowBean bean2 = new PopupWindowBean();

        bean1.setName("定存集合");
        bean1.setId("1");
        bean1.setCheck("1");
        bean2.setName("债权列表");
        bean2.setId("2");
        bean2.setCheck("0");
        items.add(bean1);
        items.add(bean2);
        return items;
    }

    // ---- Build sort order popup items ----
    private List<PopupWindowBean> buildSortOrderItems() {
        List<PopupWindowBean> items = new ArrayList<>();
        PopupWindowBean bean1 = new PopupWindowBean();
        PopupWindowBean bean2 = new PopupWindowBean();
        PopupWindowBean bean3 = new PopupWindowBean();
        PopupWindowBean bean4 = new PopupWindowBean();

        // Four sort options with ids "1" to "4", and only the first is pre-checked.
        bean1.setName("散标债权到期时间最近");
        bean1.setId("1");
        bean1.setCheck("1");
        bean2.setName("散标债权到期时间最远");
        bean2.setId("2");
        bean2.setCheck("0");
        bean3.setName("原定存产品到期时间最近");
        bean3.setId("3");
        bean3.setCheck("0");
        bean4.setName("原定存产品到期时间最远");
        bean4.setId("4");
        bean4.setCheck("0");
        items.add(bean1);
        items.add(bean2);
        items.add(bean3);
        items.add(bean4);
        return items;
    }

    // ---- Initialize appropriate adapter based on view mode ----
    private void initAdapter() {
        // Collection mode wins over the tab: with viewMode "1" the set adapter is used whatever
        // tabType is, and only that adapter gets an item click listener. Otherwise tab "3" picks
        // the processing adapter and every other tab the purchased list adapter.
        if (TextUtils.equals("1", viewMode)) {
            adapter = new CreditorRecordPurchasedSetAdapter(new ArrayList<>());
            adapter.setOnItemClickListener(new CreditorActivityItemClickListener(this));
        } else if (TextUtils.equals("3", tabType)) {
            adapter = new ScantterBeingProcessedAdapter(new ArrayList<>());
        } else {
            adapter = new CreditorRecordPurchasedListAdapter(new ArrayList<>());
        }
        // Each call creates a fresh, empty adapter, so any old rows are dropped and the load-more
        // listener and empty view are set up again for the new instance.
        adapter.setOnLoadMoreListener(new CreditorActivityLoadMoreListener(this), recyclerView);
        recyclerView.setAdapter(adapter);
        updateEmptyLayout(false);
    }

    // ---- Update tab-related visibility and transfer button state ----
    final void updateTabVisibility() {
        // In collection mode the selectors and the transfer button are hidden, but
        // updateTransferState still runs so the button's background and clickability follow the
        // current tab.
        if (TextUtils.equals(viewMode, "1")) {
            tabsView.setTabTypeVisibility(View.GONE);
            tabsView.setSortOrderVisibility(View.GONE);
            setTransferVisibility(View.GONE);
            updateTransferState();
        } else {
            tabsView.setTabTypeVisibility(View.VISIBLE);
            tabsView.setSortOrderVisibility(View.VISIBLE);
            // Tab "1" offers batch transfer and tab "2" offers cancel-all; both then recompute the
            // enabled state, and the other tabs just hide the button.
            if (TextUtils.equals("1", tabType)) {
                transferText.setText("批量转让");
                setTransferVisibility(View.VISIBLE);
                updateTransferState();
            } else if (TextUtils.equals("2", tabType)) {
                transferText.setText("取消全部转让");
                setTransferVisibility(View.VISIBLE);
                updateTransferState();
            } else {
                setTransferVisibility(View.GONE);
            }

            // Tab "3" also hides the sort order, overriding the VISIBLE set a few lines above.
            if (TextUtils.equals("3", tabType)) {
                tabsView.setSortOrderVisibility(View.GONE);
            } else {
                tabsView.setSortOrderVisibility(View.VISIBLE);
            }
        }

    }

    // ---- Show the cancel-all-transfers confirmation popup ----
    private void showCancelAllPopup() {
        popupView = (ViewGroup) ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.popup_exitlogin, null, true);

        // A new window is built and shown only when none is showing, so repeated taps do not stack
        // popups.
        if (popupWindow == null || !popupWindow.isShowing()) {
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.showAtLocation(transferButton, Gravity.CENTER_HORIZONTAL, 0, 30);

            popupDescriptionText = popupView.findViewById(R.id.tv_version_update_description);
            popupDescriptionText.setText("您确认将全部转让中债权取消转让吗？");
            popupTitleText = popupView.findViewById(R.id.tv_title);
            popupTitleText.setText("取消全部转让");
            confirmButton = popupView.findViewById(R.id.btn_versionupdate_sure);
            cancelButton = popupView.findViewById(R.id.btn_versionupdate_cancel);
            confirmButton.setText("确定");
            cancelButton.setText("取消");
            // Confirm and cancel get listeners that hold this activity, so they can reach the
            // popup and requestTransferInfo.
            confirmButton.setOnClickListener(new ConfirmTransferClickListener(this));
            cancelButton.setOnClickListener(new CancelPopupClickListener(this));
        }
    }

    // ---- Send the collection page HTTP request without loading ----
    final void requestCollectionList() {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("mm", sessionManager.getVerifyCode());
        paramMap.put("page", page);
        httpUtils.sendJavaNoLoading(ObjectKeys.disperseObjectKey, ApiPaths.getTmcCollectionPage, paramMap, new DepositAccountCallback(ScantterCreditorActivity.this));
    }

    // ---- Enables the transfer button depending on the current tab ----
    private void updateTransferState() {
        // Tab "1" follows the button flag on creditorInfo and is enabled only when the flag equals
        // "1". Tab "2" is enabled once the adapter holds at least one row, so the adapter must
        // exist by then. Every other tab stays disabled; for example, tab "2" with an empty list
        // gives a grey, unclickable button.
        boolean enabled = false;
        if (TextUtils.equals(tabType, "1")) {
            if (creditorInfo != null && !TextUtils.isEmpty(creditorInfo.getButtonFlag())) {
                enabled = TextUtils.equals("1", creditorInfo.getButtonFlag());
            }
        } else if (TextUtils.equals(tabType, "2")) {
            if (adapter.getData().size() > 0) {
                enabled = true;
            }
        }
        updateTransferButton(enabled);
    }

    private void updateSummaryText() {
        aggregateAmountText.setText(aggregateAmountValue);
        // The "-1" sentinel means no count yet and is shown as 0.
        claimsCountText.setText(TextUtils.equals(claimCountValue, "-1") ? "0" : claimCountValue);
        uncollectedRevenueText.setText(uncollectedRevenueValue);
        receivedBenefitsText.setText(receivedBenefitsValue);
    }

    @Event(value = {R.id.iv_header_left, R.id.dingcun_info_zhuanrang_btn,
            R.id.dingcun_purchased_product_business_record_btn})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_header_left:
                finish();
                break;

            case R.id.dingcun_purchased_product_business_record_btn:
                // Taps within 500 ms of the last accepted one are ignored, so a quick double tap
                // opens the record screen only once.
                if (System.currentTimeMillis() - lastClickTime <= 500) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                startActivity(new Intent(ScantterCreditorActivity.this, ScatteredRecordActivity.class)
                        .putExtra("tmcStatus", "2"));
                break;

            case R.id.dingcun_info_zhuanrang_btn:
                // On tab "2" the button opens the cancel-all confirmation popup instead of the web
                // page.
                if (TextUtils.equals("2", tabType)) {
                    showCancelAllPopup();
                    return;
                }
                // The member id, which onCreate takes from the session verify code, goes into the
                // web path together with dealType 2.
                String bidUrl = "https://www.lending-app.example/appwebc/index.php/App/SingleBid/choiceBid/mm/" + memberId + "/dealType/2";
                Intent webIntent = new Intent(ScantterCreditorActivity.this, ScantterMultipleActivity.class)
                        .putExtra("WEB_URL", bidUrl)
                        .putExtra("from", "creditor");
                // Request code 0 is matched in onActivityResult, where result code 1 triggers a
                // delayed auto refresh.
                startActivityForResult(webIntent, 0);
                break;

            default:
                break;
        }
    }

    public void initViews() {
        // This runs before initAdapter, so no adapter exists yet; with the default tabType "1",
        // updateTransferState reads only creditorInfo, which is still null, and the button starts
        // disabled.
        updateTabVisibility();
        tabsView.setDisplayModeChangesListener(new CreditorActivityPopupCallback(this), buildDisplayModeItems());
        tabsView.setTabsTypeChangesListener(new CreditorActivityStringCallback(this), tabTypeValues);
        tabsView.setSortOrderChangesListener(new CreditorActivityFilterCallback(this), buildSortOrderItems());
        tabsView.setRefreshingStateListener(new CreditorActivityRefreshingCheck(this));
        // Load more is off on the refresh layout, because paging goes through the adapter's
        // load-more listener on the recycler view.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new CreditorActivityRefreshListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        initAdapter();
        recyclerView.setAdapter(adapter);
        setTransferVisibility(View.VISIBLE);
        updateTransferState();
        // A new Handler on the calling thread posts the refresh runnable to run 500 ms later.
        new Handler().postDelayed(new CreditorActivityRefreshRunnable(this), 500);
    }

    // ---- HTTP request for the creditor list ----
    public void requestRecordList() {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("mm", sessionManager.getVerifyCode());
        // tabType goes out as "status"; while claimCountValue keeps its initial value, "count" is
        // sent as "-1".
        paramMap.put("status", tabType);
        paramMap.put("type", "" + type);
        paramMap.put("page", page);
        paramMap.put("count", claimCountValue);
        httpUtils.sendJavaNoLoading(ObjectKeys.disperseObjectKey, ApiPaths.dpeNewDeals, paramMap,
                new CreditorInfoCallback(ScantterCreditorActivity.this));
    }

    // ---- Sets result 1 before finishing ----
    @Override
    public void finish() {
        // Every exit, including the header back arrow, returns result code 1, which is the code
        // this class's own onActivityResult treats as a reason to refresh.
        setResult(1);
        super.finish();
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 10001:
                updateSummaryText();
                // Page 1 replaces everything: a new adapter for the current mode and tab is built,
                // then filled from creditorInfo for the two list adapters or from collectionInfo
                // for the set adapter; a null source leaves it empty.
                if (page == 1) {
                    initAdapter();
                    if (adapter instanceof CreditorRecordPurchasedListAdapter || adapter instanceof ScantterBeingProcessedAdapter) {
                        if (creditorInfo != null) {
                            adapter.setNewData(creditorInfo.getList());
                        }
                    } else if (adapter instanceof CreditorRecordPurchasedSetAdapter) {
                        if (collectionInfo != null) {
                            adapter.setNewData(collectionInfo.getList());
                        }
                    }
                    refreshLayout.finishRefresh();
                    updateTransferState();
                } else {
                    // Later pages append rows. A null or empty list calls loadMoreEnd(true) to end
                    // paging; otherwise the rows are added and loadMoreComplete lets the next page
                    // load.
                    if (adapter instanceof CreditorRecordPurchasedListAdapter || adapter instanceof ScantterBeingProcessedAdapter) {
                        if (creditorInfo == null || creditorInfo.getList() == null || creditorInfo.getList().size() <= 0) {
                            adapter.loadMoreEnd(true);
                        } else {
                            adapter.addData(creditorInfo.getList());
                            adapter.loadMoreComplete();
                        }
                    } else if (adapter instanceof CreditorRecordPurchasedSetAdapter) {
                        if (collectionInfo == null || collectionInfo.getList() == null || collectionInfo.getList().size() <= 0) {
                            adapter.loadMoreEnd(true);
                        } else {
                            adapter.addData(collectionInfo.getList());
                            adapter.loadMoreComplete();
                        }
                    }
                }
                // tabsView.setBottomPachytene gets VISIBLE only when the adapter has no rows after
                // either path.
                if (adapter.getData().size() == 0) {
                    tabsView.setBottomPachytene(View.VISIBLE);
                } else {
                    tabsView.setBottomPachytene(View.GONE);
                }
                break;
            case 10002:
                // Codes 10002 and 10003 are handled identically. On page 1 only the refresh is
                // ended; on later pages the page steps back and the load-more footer reports
                // failure, so a retry asks for it again.
                if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    page--;
                    adapter.loadMoreFail();
                }
                Utils utils = new Utils();
                utils.Toast("网络连接失败",
                        getApplicationContext());
                break;
            case 10003:
                if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    page--;
                    adapter.loadMoreFail();
                }
                utils = new Utils();
                utils.Toast("网络连接失败",
                        getApplicationContext());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the web page opened from the transfer button uses request code 0 here; a result of
        // 1 starts an auto refresh 500 ms later.
        if (requestCode == 0 && resultCode == 1) {
            refreshLayout.autoRefresh(500);
        }
    }

    // ---- Lifecycle ----
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context must be set before the HTTP helper and initViews use it.
        context = this;
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        titleText.setText("结转债权");
        headRightHintText.setText("在投债权数量");
        claimsCountText.setText("0");
        investedAmountHintText.setText("在投债权总金额(元)");
        gsonUtils = new GsonUtils();
        httpUtils = new HttpUtilsForYPlan(context);
        sessionManager = new UserInfoServiceImpl(ScantterCreditorActivity.this);
        // Holds the session verify code, which later goes into the batch transfer web path.
        memberId = sessionManager.getVerifyCode();
        gson = new Gson();
        // initViews runs last because it needs the helpers created above.
        initViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The same page name is passed to onPageStart and onPageEnd, so each pause closes the span
        // opened on resume.
        MobclickAgent.onPageEnd("其他");
        MobclickAgent.onPause(ScantterCreditorActivity.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("其他");
        MobclickAgent.onResume(ScantterCreditorActivity.this);
    }

}
