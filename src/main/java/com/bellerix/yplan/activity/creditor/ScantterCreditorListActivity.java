/*
 * Screen that lists the matched creditor claims of one deal, reading dealId and productType from
 * its intent, with a summary header, sort tabs and a transfer button. requestCreditorList posts
 * the current status, type, page and count to the server. handlerMessage reacts to message codes:
 * 10001 refreshes the summary and either replaces the list on page 1 or appends on later pages,
 * while 10002 and 10003 end the refresh or load-more with a toast. pageNumber is shared state,
 * sent with each request and advanced only after a 10001 message. The value of status picks the
 * adapter class, the transfer button's label and visibility, and whether tapping it opens the
 * cancel-all popup or a web page.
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
import com.bellerix.yplan.adapter.ScantterBeingProcessedAdapter;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.model.ScantterCreditorInfo;
import com.bellerix.yplan.model.basebean.PopupWindowBean;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.widget.AssetDetailsTabsLevelTwoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_matching_claims_list)
public class ScantterCreditorListActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {

    private Context context;
    private String mmToken;
    @ViewInject(R.id.tv_header_title)
    private TextView headerTitle;
    @ViewInject(R.id.recycler_view)
    private RecyclerView recyclerView;
    @ViewInject(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private HttpUtilsForYPlan httpUtils;
    private UserInfoService userService;
    /**
     * Page sent by requestCreditorList; 1 means a fresh list, and handlerMessage advances it after
     * each successful result.
     */
    int pageNumber = 1;
    String type = "1";
    private String sortValue = "0";
    private String bidStatus;
    private String productType;
    /**
     * Claim state that drives the screen: "1" shows the batch transfer button, "2" the cancel-all
     * button, and "3" selects the in-process adapter and hides the sort order.
     */
    String status = "1";
    String buyFundAmount = "0.00";
    /**
     * A value of -1 is shown as 0 by refreshSummary.
     */
    String count = "-1";
    String uncollectedAmount = "0.00";
    String receivedAmount = "0.00";
    @ViewInject(R.id.tv_head_right_hiht)
    private TextView headRightText;
    @ViewInject(R.id.dingcun_record_buyfund_txt)
    private TextView buyFundText;
    @ViewInject(R.id.dingcun_record_income_txt)
    private TextView incomeText;
    @ViewInject(R.id.tv_uncollected_revenue)
    private TextView uncollectedText;
    @ViewInject(R.id.tv_received_benefits)
    private TextView receivedText;
    @ViewInject(R.id.adtv)
    private AssetDetailsTabsLevelTwoView tabsView;
    private String dealId;
    @ViewInject(R.id.dingcun_info_zhuanrang_btn)
    View transferButton;
    @ViewInject(R.id.dingcun_info_zhuanrang_txt)
    private TextView transferText;
    /**
     * Time of the last accepted tap on the record button, used for the 500 ms debounce.
     */
    private long lastClickTime;

    private void setTransferVisibility(int visibility) {
        transferButton.setVisibility(visibility);
    }

    ScantterCreditorInfo creditorInfo;

    @Event({R.id.dingcun_info_zhuanrang_btn, R.id.dingcun_purchased_product_business_record_btn, R.id.iv_header_left})
    private void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_header_left:
                finish();

                break;

            case R.id.dingcun_purchased_product_business_record_btn:
                // Debounce example: taps at 1000 ms and 1300 ms differ by 300, which is not over
                // 500, so the second tap is ignored and lastClickTime stays 1000.
                if ((System.currentTimeMillis() - lastClickTime) > 500) {
                    lastClickTime = System.currentTimeMillis();
                    Intent intent = new Intent(this, ScatteredRecordActivity.class)
                            .putExtra("tmcStatus", "2")
                            .putExtra("dealId", dealId);
                    startActivity(intent);
                }
                break;

            case R.id.dingcun_info_zhuanrang_btn:
                // With status "2" the button cancels all transfers through a confirmation popup;
                // for any other status it opens a web page built from mmToken, dealId and
                // productType.
                if (TextUtils.equals("2", status)) {
                    showCancelTransferPopup();

                } else {


                    // mmToken was read once in onCreate, while requestTransfer reads the code from
                    // userService on each call.
                    final String CHOICE_BID_URL = "https://www.lending-app.example/appwebc/index.php/App/SingleBid/cardChoiceBid/mm/"
                            + mmToken
                            + "/cardType/2"
                            + "/orderId/"
                            + dealId
                            + "/productType/"
                            + productType;

                    Intent intent = new Intent(this, ScantterMultipleActivity.class)
                            .putExtra("WEB_URL", CHOICE_BID_URL)
                            .putExtra("from", "creditor");

                    // Request code 0 pairs with onActivityResult, which refreshes the list when
                    // the page returns result 1.
                    startActivityForResult(intent, 0);

                }
                break;
        }
    }


    private ViewGroup popupView;
    PopupWindow popupWindow;
    private TextView popupDescription;
    private TextView popupTitle;
    private Button sureButton;
    private Button cancelButton;


    private void showCancelTransferPopup() {

        LayoutInflater layoutInflater = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE));
        popupView = (ViewGroup) layoutInflater.inflate(R.layout.popup_exitlogin, null, true);


        // A new popup is built only when none is showing, so repeated taps do not stack windows;
        // the view inflated above is used only in that case.
        if (popupWindow == null || !popupWindow.isShowing()) {
            // Full-screen and focusable, and placed over transferButton's window at horizontal
            // center, 30 px down.
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            BitmapDrawable dw = new BitmapDrawable();
            popupWindow.setBackgroundDrawable(dw);

            popupWindow.showAtLocation(transferButton, Gravity.CENTER_HORIZONTAL, 0, 30);

            popupDescription = popupView.findViewById(R.id.tv_version_update_description);

            popupDescription.setText("您确认将全部转让中债权取消转让吗？");

            popupTitle = popupView.findViewById(R.id.tv_title);
            popupTitle.setText("取消全部转让");


            sureButton = popupView.findViewById(R.id.btn_versionupdate_sure);
            cancelButton = popupView.findViewById(R.id.btn_versionupdate_cancel);

            sureButton.setText("确定");
            cancelButton.setText("取消");


            // Confirm sends the revoke request first and then closes the popup; requestTransfer
            // runs its own connectivity check.
            sureButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestTransfer();
                    popupWindow.dismiss();
                }
            });

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
        }


    }

    /**
     * Sends the cancel-all-transfer request (cardBatchDpeTransRevoke with cardType "2") for this
     * deal and hands the result to CreditorListHttpCallback, or shows a network-failure toast when
     * the connectivity check fails.
     */
    final void requestTransfer() {

        if (ConnectionNetWorkUtil.isConnectInternetAndIntervalimeTOK(ScantterCreditorListActivity.this)) {
            HashMap<String, Object> params = new HashMap<>();

            params.put("mm", userService.getVerifyCode());

            params.put("cardType", "2");
            params.put("orderId", dealId);
            params.put("productType", productType);

            httpUtils.sendJava(ObjectKeys.disperseObjectKey, ApiPaths.cardBatchDpeTransRevoke, params, new CreditorListHttpCallback(this));


        } else {
            new Utils().Toast("网络连接失败", getApplicationContext());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A refresh is triggered, delayed by 500 ms, only when the page started with request code
        // 0 returns with result 1.
        if (requestCode == 0 && resultCode == 1) {
            refreshLayout.autoRefresh(500);
        }
    }


    @Override
    public void finish() {
        // Every exit, including the header back button, reports result 1 to the caller.
        setResult(1);
        super.finish();
    }

    /**
     * Reads dealId and productType from the intent, wires the tab, sort and refresh listeners,
     * builds the first adapter, and posts CreditorListRefreshRunnable to run 500 ms later.
     */
    public void initViews() {
        bidStatus = getIntent().getStringExtra("status");
        dealId = getIntent().getStringExtra("dealId");
        productType = getIntent().getStringExtra("productType");
        // Runs before initAdapter; with the default status "1", updateTransferButton reads only
        // creditorInfo and not the adapter.
        refreshTabState();
        tabsView.setTabsTypeChangesListener(new CreditorListStringCallback(this), ScantterCreditorActivity.tabTypeValues);
        tabsView.setSortOrderChangesListener(new CreditorListFilterCallback(this), buildSortOptions());
        tabsView.setRefreshingStateListener(new CreditorListRefreshingCheck(this));

        // Pull-up loading is off on the refresh layout; later pages are loaded through the
        // adapter's load-more listener instead.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new CreditorListRefreshListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        initAdapter();
        recyclerView.setAdapter(adapter);
        setTransferVisibility(View.VISIBLE);
        updateTransferButton();
        (new Handler()).postDelayed(new CreditorListRefreshRunnable(this), 500);
    }

    /**
     * Two sort choices with ids "1" and "2"; only the first is marked checked, which makes it the
     * default.
     */
    private List<PopupWindowBean> buildSortOptions() {
        List<PopupWindowBean> sortOptions = new ArrayList<>();
        PopupWindowBean ascendingOption = new PopupWindowBean();
        PopupWindowBean descendingOption = new PopupWindowBean();

        ascendingOption.setName("散标债权到期时间最近");
        ascendingOption.setId("1");
        ascendingOption.setCheck("1");

        descendingOption.setName("散标债权到期时间最远");
        descendingOption.setId("2");
        descendingOption.setCheck("0");

        sortOptions.add(ascendingOption);
        sortOptions.add(descendingOption);
        return sortOptions;
    }

    GsonUtils gsonUtils;
    Gson gson;
    BaseQuickAdapter adapter;

    /**
     * Builds a new adapter with an empty list on every call, with the class picked by status, then
     * re-attaches the load-more listener and the empty view; handlerMessage calls this for every
     * first-page result.
     */
    private void initAdapter() {

        if (TextUtils.equals("3", status)) {

            adapter = new ScantterBeingProcessedAdapter(new ArrayList<>());
        } else {

            adapter = new CreditorRecordPurchasedListAdapter(new ArrayList<>());
        }

        adapter.setOnLoadMoreListener(new CreditorListLoadMoreListener(this), recyclerView);
        recyclerView.setAdapter(adapter);
        setupEmptyView(false);
    }


    int emptyViewHeight;
    int emptyViewWidth;

    @ViewInject(R.id.ll_rv)
    LinearLayout listContainer;


    /**
     * While emptyViewHeight is still 0, or when the caller passes true, a
     * CreditorListLayoutListener is registered on listContainer's ViewTreeObserver instead of
     * building the view; otherwise the empty view is built at once from the stored size.
     */
    void setupEmptyView(boolean isViewTree) {
        if (emptyViewHeight == 0 || isViewTree) {
            ViewTreeObserver viewTreeObserver = listContainer.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new CreditorListLayoutListener(this));
        } else {
            showEmptyView();
        }
    }

    HandlerUtils.HandlerHolder handlerHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // All helpers are created before initViews, which needs context for the layout manager.
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        headerTitle.setText("匹配债权列表");
        headRightText.setText("债权数量");
        gsonUtils = new GsonUtils();
        httpUtils = new HttpUtilsForYPlan(context);
        userService = new UserInfoServiceImpl(this);
        mmToken = userService.getVerifyCode();
        gson = new Gson();
        initViews();
    }

    /**
     * pageNumber, status, type and count are read at call time, so callers must set them before
     * calling; the result is handled by ScantterCreditorCallback.
     */
    public void requestCreditorList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mm", userService.getVerifyCode());
        params.put("status", status);
        params.put("type", "" + type);
        params.put("page", pageNumber);
        params.put("count", count);
        params.put("dealId", dealId);
        params.put("productType", productType);
        httpUtils.sendJavaNoLoading(ObjectKeys.disperseObjectKey, ApiPaths.dpeNewDeals, params, new ScantterCreditorCallback(this));
    }

    final void showEmptyView() {
        View view = LayoutInflater.from(this).inflate(R.layout.empty_view_creditor, null, false);
        // Sized from emptyViewWidth and emptyViewHeight, so if both are still 0 the view gets a 0
        // by 0 size.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(emptyViewWidth, emptyViewHeight);
        view.setLayoutParams(params);
        adapter.setEmptyView(view);
    }

    /**
     * The sort-order row is hidden only for status "3"; the transfer button is shown for "1" and
     * "2" and hidden for any other status.
     */
    final void refreshTabState() {

        tabsView.setSortOrderVisibility(View.VISIBLE);
        if (TextUtils.equals("1", status)) {
            transferText.setText("批量转让");
            setTransferVisibility(View.VISIBLE);
            updateTransferButton();
        } else if (TextUtils.equals("2", status)) {
            transferText.setText("取消全部转让");
            setTransferVisibility(View.VISIBLE);
            updateTransferButton();
        } else {
            setTransferVisibility(View.GONE);
        }

        if (TextUtils.equals("3", status)) {
            tabsView.setSortOrderVisibility(View.GONE);

        } else {
            tabsView.setSortOrderVisibility(View.VISIBLE);
        }
    }

    /**
     * Disabling switches to the grey background and makes the button not clickable, so taps on it
     * are ignored.
     */
    private void setTransferButtonEnabled(boolean enabled) {
        if (enabled) {
            transferText.setBackground(getResources().getDrawable(R.drawable.product_buy_btn_bg));
            transferButton.setClickable(true);
        } else {
            transferText.setBackground(getResources().getDrawable(R.drawable.product_buy_btn_grey_bg));
            transferButton.setClickable(false);
        }
    }

    /**
     * With status "1" the button is enabled only when creditorInfo exists and its buttonFlag
     * equals "1"; with status "2" it is enabled when the list has at least one item; with any
     * other status it is disabled.
     */
    private void updateTransferButton() {
        boolean isEnabled = false;
        if (TextUtils.equals(status, "1")) {
            if (creditorInfo != null && !TextUtils.isEmpty(creditorInfo.getButtonFlag())) {
                isEnabled = TextUtils.equals("1", creditorInfo.getButtonFlag());
            }
        } else if (TextUtils.equals(status, "2")) {
            
            if (adapter.getData().size() > 0) {
                isEnabled = true;
            }
        }
        
        setTransferButtonEnabled(isEnabled);
    }

    /**
     * Rejects null or empty text and the exact strings "0", "0.0" and "0.00"; any other text
     * passes, so "0.000", "12.50" and non-numeric text all return true.
     */
    boolean isNonZeroAmount(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        
        if (TextUtils.equals(value, "0")) {
            return false;
        }
        
        if (TextUtils.equals(value, "0.0")) {
            return false;
        }
        
        return !TextUtils.equals(value, "0.00");
    }

    private void refreshSummary() {
  
        buyFundText.setText(buyFundAmount);
        // Example: count "-1" shows "0个", and count "5" shows "5个".
        incomeText.setText((TextUtils.equals(count, "-1") ? "0" : count) + "个");
        uncollectedText.setText(uncollectedAmount);
        receivedText.setText(receivedAmount);
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 10001:
                refreshSummary();
                // Page 1 rebuilds the adapter, replaces its data and ends the pull refresh; later
                // pages append when the list is non-empty, or end load-more when it is empty or
                // missing.
                if (pageNumber == 1) {
                    initAdapter();
                    adapter.setNewData(creditorInfo.getList());
                    refreshLayout.finishRefresh();
                    updateTransferButton();
                } else {
                    if (creditorInfo != null && creditorInfo.getList() != null && creditorInfo.getList().size() > 0) {
                        adapter.addData(creditorInfo.getList());
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd(true);
                    }
                }
                // Runs after either branch, so tabsView's bottom view is shown exactly while the
                // list is empty.
                if (adapter.getData().size() == 0) {
                    tabsView.setBottomPachytene(View.VISIBLE);
                } else {
                    tabsView.setBottomPachytene(View.GONE);
                }
                // Advanced after every success, page 1 included, so the next load-more asks for
                // the following page.
                ++pageNumber;
                break;

            // 10002 and 10003 are handled the same way: end the active refresh or fail the
            // load-more, then show a toast.
            case 10002:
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

        }
    }


    /*
    activity 生命周期管理
     */
    @Override
    public void onResume() {
        super.onResume();
        // Umeng page and session tracking, paired with the calls in onPause.
        MobclickAgent.onPageStart("其他");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("其他");
        MobclickAgent.onPause(this);
    }


}
