/*
 * Lists the scattered loans matched to one fast-investment order, with a header summary, status
 * tabs, a sort menu, pull-to-refresh and paged load-more. The tab and sort listeners, the refresh
 * listener and the request callbacks are helper classes given this activity, and status, sortId,
 * page, listInfo and adapter are package-visible so those classes can reach them. Requests go out
 * from loadInvestmentList or loadPurchasedList. handlerMessage turns code 10001 into a header,
 * button and list update from listInfo, while 10002 and 10003 stop the refresh or load-more
 * indicator. The zhuanrang button either opens a web page for picking loans or, on status "3", a
 * cancel-all dialog, and requestCancelAllTransfers posts the batch revoke for this order.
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
import com.bellerix.yplan.adapter.HavePurchasedAdapter;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.base.EventCodes;
import com.bellerix.yplan.model.FastInvestmentListInfo;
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

@ContentView(R.layout.activity_dingcunbao_purchased_product)
public class FastInvestmentListActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {

    /**
     * Time of the last accepted tap on the record button, used for its 500 ms debounce.
     */
    private long lastClickTime;
    private String userToken;
    private ViewGroup popupContainer;
    PopupWindow popupWindow;
    private Button confirmButton, cancelButton;
    private TextView popupTitle, popupDescription;

    @ViewInject(R.id.tv_header_title)
    private TextView headerTitle;//标题

    @ViewInject(R.id.recycler_view)
    private RecyclerView recyclerView;

    @ViewInject(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @ViewInject(R.id.dingcun_record_buyfund_txt)
    private TextView buyFundText;//购买金额

    @ViewInject(R.id.dingcun_record_income_txt)
    private TextView incomeText;//合计笔数

    @ViewInject(R.id.tv_uncollected_revenue)
    private TextView uncollectedText;//待收收益

    @ViewInject(R.id.tv_received_benefits)
    private TextView receivedText;//已收收益

    @ViewInject(R.id.tv_head_right_hiht)
    private TextView headRightHint;//数量的标识
    private String orderId;
    /**
     * Sent unchanged as listFlag with both list requests; nothing here changes it.
     */
    private String listFlag = "1";
    String sortId = "1";//排序id 1投资时间近 2投资时间远 3到期时间近 4到期时间远
    /**
     * Current tab status, sent as an integer, so it must stay a numeric string. "0" and "3" show
     * the zhuanrang button with different labels, and "1" switches rows to BeingProcessedAdapter
     * and hides the sort control.
     */
    String status = "0";
    @ViewInject(R.id.adtv)
    AssetDetailsTabsLevelTwoView tabsView;
    BaseQuickAdapter adapter;
    GsonUtils gsonUtils;
    Gson gson;
    Context context;
    /**
     * Next page to request; handlerMessage treats 1 as a fresh list and increments it after every
     * 10001, including the one that ends load-more.
     */
    int page;
    FastInvestmentListInfo listInfo;
    @ViewInject(R.id.ll_rv)
    LinearLayout listContainer;
    /**
     * Size given to the empty view; setupEmptyView treats an emptyHeight of 0 as not yet measured.
     */
    int emptyWidth, emptyHeight;
    @ViewInject(R.id.dingcun_info_zhuanrang_btn)
    View zhuanrangButton;
    @ViewInject(R.id.dingcun_info_zhuanrang_txt)
    private TextView zhuanrangText;
    HandlerUtils.HandlerHolder handlerHolder;
    private HttpUtilsForYPlan httpUtils;
    private UserInfoService sessionApi;
    // 尚未量出列表尺寸时，先等布局完成再设置空视图
    void setupEmptyView(boolean remeasure) {
        // remeasure forces a wait for a new layout pass even when a height is already stored.
        if (emptyHeight != 0 && !remeasure) {
            showEmptyView();
        } else {
            listContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ListLayoutListener(this));
        }
    }

    /**
     * Background and clickability change together, so the grey look matches a button that ignores
     * taps.
     */
    private void setZhuanrangEnabled(boolean enabled) {
        if (enabled) {
            zhuanrangText.setBackground(getResources().getDrawable(R.drawable.product_buy_btn_bg));
            zhuanrangButton.setClickable(true);
        } else {
            zhuanrangText.setBackground(getResources().getDrawable(R.drawable.product_buy_btn_grey_bg));
            zhuanrangButton.setClickable(false);
        }
    }

    /**
     * Runs after each 10001 so the button follows the current tab. Status "0" offers batch
     * transfer and "3" offers cancel-all, both taking their enabled state from refreshButtonState,
     * and any other status hides the button.
     */
    final void updateZhuanrangButton() {
        if (TextUtils.equals("0", status)) {
            zhuanrangText.setText("批量转让");
            zhuanrangButton.setVisibility(View.VISIBLE);
            refreshButtonState();
        }else if (TextUtils.equals("3", status)){
            zhuanrangText.setText("取消全部转让");
            zhuanrangButton.setVisibility(View.VISIBLE);
            refreshButtonState();
        }else {
            zhuanrangButton.setVisibility(View.GONE);
        }
        if (TextUtils.equals("1",status)){
            tabsView.setSortOrderVisibility(View.GONE);
        }else {
            tabsView.setSortOrderVisibility(View.VISIBLE);
        }
    }

    private void showCancelAllDialog(){
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupContainer = (ViewGroup) inflater.inflate(R.layout.popup_exitlogin, null, true);
        // A new layout is inflated on each call, but a window is built and shown only when no
        // popup is showing, so a second tap while the dialog is up changes nothing on screen.
        if (popupWindow == null || !popupWindow.isShowing()) {
            popupWindow = new PopupWindow(popupContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.showAtLocation(zhuanrangButton, Gravity.CENTER_HORIZONTAL, 0, 30);
            popupDescription = (TextView) popupContainer.findViewById(R.id.tv_version_update_description);
            popupDescription.setText("您确认将全部转让中债权取消转让吗？");
            popupTitle = (TextView) popupContainer.findViewById(R.id.tv_title);
            popupTitle.setText("取消全部转让");
            confirmButton = (Button) popupContainer.findViewById(R.id.btn_versionupdate_sure);
            cancelButton = (Button) popupContainer.findViewById(R.id.btn_versionupdate_cancel);
            confirmButton.setText("确定");
            cancelButton.setText("取消");
            confirmButton.setOnClickListener(new FastInvestmentListClickListener(this));
            cancelButton.setOnClickListener(new FastInvestmentListDismissListener(this));
        }
    }
    final void requestCancelAllTransfers() {
        // The request is sent only when the connectivity and interval check passes; otherwise a
        // network failure toast is shown and nothing is sent. cardType "1" and productType "0" are
        // fixed, and the reply goes to ListRequestCallback.
        if (ConnectionNetWorkUtil.isConnectInternetAndIntervalimeTOK(this.context)) {
            HashMap<String, Object> params = new HashMap();
            params.put("mm", this.sessionApi.getVerifyCode());
            params.put("cardType", "1");
            params.put("orderId", this.orderId);
            params.put("productType", "0");
            httpUtils.sendJava(ObjectKeys.disperseObjectKey, ApiPaths.cardBatchDpeTransRevoke, params, new ListRequestCallback(this));
            return;
        }
        new Utils().Toast("网络连接失败", getApplicationContext());
    }
    /**
     * Builds a new empty view on each call and attaches it to the current adapter, so it must be
     * set again whenever setupAdapter replaces the adapter.
     */
    final void showEmptyView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null, false);
        emptyView.setLayoutParams(new FrameLayout.LayoutParams(emptyWidth, emptyHeight));
        adapter.setEmptyView(emptyView);
    }

    /**
     * Ids "1" to "4" are the sortId values listed beside sortId; only the first is checked, which
     * matches sortId's starting value "1".
     */
    private List<PopupWindowBean> buildSortOptions() {
        List<PopupWindowBean> options = new ArrayList<>();
        PopupWindowBean first = new PopupWindowBean();
        PopupWindowBean second = new PopupWindowBean();
        PopupWindowBean third = new PopupWindowBean();
        PopupWindowBean fourth = new PopupWindowBean();
        String checkedFlag = "1";
        first.setName("投资时间最近");
        first.setId("1");
        first.setCheck(checkedFlag);
        second.setName("投资时间最远");
        second.setId("2");
        second.setCheck("0");
        third.setName("到期时间最近");
        third.setId("3");
        third.setCheck("0");
        fourth.setName("到期时间最远");
        fourth.setId("4");
        fourth.setCheck("0");
        options.add(first);
        options.add(second);
        options.add(third);
        options.add(fourth);
        return options;
    }

    private void setupAdapter() {
        // Status "1" uses BeingProcessedAdapter and every other status uses HavePurchasedAdapter,
        // both starting empty. Each first-page bind calls this, so switching tabs also switches
        // the row layout, and the empty view is reattached.
        adapter = (TextUtils.equals("1", status)) ? (new BeingProcessedAdapter(new ArrayList<>(), false)) : (new HavePurchasedAdapter(new ArrayList<>()));
        adapter.setOnLoadMoreListener(new ListLoadMoreListener(this), recyclerView);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        recyclerView.setAdapter(adapter);
        setupEmptyView(false);
    }

    private void bindHeaderSummary() {
        buyFundText.setText(listInfo.getMapDpeHead().getSumAmount());
        incomeText.setText(listInfo.getMapDpeHead().getCount());
        uncollectedText.setText(listInfo.getMapDpeHead().getReceivedIncome());
        receivedText.setText(listInfo.getMapDpeHead().getCollectedIncome());
    }

    @Event(value = {R.id.iv_header_left, R.id.dingcun_info_zhuanrang_btn, R.id.dingcun_purchased_product_business_record_btn})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.dingcun_info_zhuanrang_btn:
                // On status "3" the button opens the cancel-all dialog. Otherwise it opens the
                // loan-picking web page, whose address is built from userToken and orderId, and a
                // return from it with result 1 refreshes this list.
                if (TextUtils.equals("3", status)){
                    MobclickAgent.onEvent(context, EventCodes.d4KtPpqxxbzr);
                    showCancelAllDialog();
                }else {
                    MobclickAgent.onEvent(context, EventCodes.d4KtPpplzr);
                    String url = "https://www.app-host.example/appwebc/index.php/App/SingleBid/cardChoiceBid/mm/" + userToken + "/cardType/1/orderId/" + orderId + "/productType/0";
                    Intent intent = new Intent(FastInvestmentListActivity.this, ScantterMultipleActivity.class).putExtra("WEB_URL", url).putExtra("from", "scatter");
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.dingcun_purchased_product_business_record_btn:
                // Taps within 500 ms of the last accepted one are dropped: after a tap is accepted
                // at 10000 ms, a tap at 10300 is ignored and one at 10600 goes through.
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    lastClickTime = System.currentTimeMillis();
                    MobclickAgent.onEvent(context, EventCodes.d4KtPpjyjl);
                    startActivity(new Intent(FastInvestmentListActivity.this, ScatteredRecordActivity.class).putExtra("tmcStatus", "0").putExtra("tempId", orderId));
                }
                break;
            case R.id.iv_header_left:
                this.finish();
                break;
        }
    }

    public void initView() {
        tabsView.setSortOrderChangesListener(new ListPopupSelectListener(this), buildSortOptions());
        tabsView.setTabsTypeChangesListener(new ListStringSelectListener(this), FastInvestmentActivity.tabTypes);
        tabsView.setRefreshingStateListener(new ListRefreshingCheck(this));
        // Load-more on the refresh layout is off because paging is done by the adapter's load-more
        // listener.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new ListRefreshListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        // setupAdapter must run before refreshButtonState, which reads the adapter's data on
        // status "3".
        setupAdapter();
        recyclerView.setAdapter(adapter);
        //primary button related
        refreshButtonState();
        // The first load is started 500 ms later through ListRefreshTask rather than directly.
        new Handler().postDelayed(new ListRefreshTask(this), 500);
    }

    /**
     * Status "0" enables the button only when listInfo's buttonFlag is "1", and status "3" enables
     * it when the adapter holds at least one row. Every other status disables it, as does a null
     * listInfo or an empty flag on status "0".
     */
    private void refreshButtonState() {
        boolean binded = false;
        if (TextUtils.equals(status, "0")) {
            if (listInfo != null && !TextUtils.isEmpty(listInfo.getButtonFlag())) {
                binded = TextUtils.equals("1", listInfo.getButtonFlag());
            }
        } else if (TextUtils.equals(status, "3")) {
            if (adapter.getData().size() > 0) {
                binded = true;
            }
        }
        setZhuanrangEnabled(binded);
    }

    public void loadInvestmentList() {
        // status and sortId go out as integers, so both must be numeric strings. tempId carries
        // this order, and orderStatus comes from the launching intent.
        HashMap<String, Object> params = new HashMap();
        params.put("mm", sessionApi.getVerifyCode());
        params.put("status", Integer.valueOf(status));
        params.put("tempId", orderId);
        params.put("sortid", Integer.valueOf(sortId));
        params.put("listFlag", listFlag);
        params.put("page", page);
        params.put("orderStatus", getIntent().getStringExtra("orderStatus"));
        httpUtils.sendJavaNoLoading(ObjectKeys.disperseObjectKey, ApiPaths.queryDpeInvetingByTemp, params, new ListInfoCallback(this));
    }

    public void loadPurchasedList() {
        // Unlike loadInvestmentList, this sends the intent's orderStatus both as orderStatus and
        // as status, in place of the tab status, and puts the order under tempOrderId.
        HashMap<String, Object> params = new HashMap();
        params.put("mm", sessionApi.getVerifyCode());
        params.put("sortid", Integer.valueOf(sortId));
        params.put("listFlag", listFlag);
        params.put("page", page);
        params.put("orderStatus", getIntent().getStringExtra("orderStatus"));
        params.put("status", getIntent().getStringExtra("orderStatus"));
        params.put("tempOrderId", orderId);
        httpUtils.sendJavaNoLoading(ObjectKeys.disperseObjectKey, ApiPaths.dpePermorming, params, new ListInfoResponseCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        this.headerTitle.setText("匹配散标列表");
        this.headRightHint.setText("散标数量");
        this.gsonUtils = new GsonUtils();
        this.httpUtils = new HttpUtilsForYPlan(context);
        this.sessionApi = new UserInfoServiceImpl(this);
        // userToken is cached for the loan-picking page address, and orderId must be read before
        // initView because the delayed first load sends it.
        this.userToken = sessionApi.getVerifyCode();
        gson = new Gson();
        this.orderId = getIntent().getStringExtra("orderId");
        this.initView();
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            // Needs a non-null listInfo with a header. Page 1 rebuilds the adapter for the current
            // status and replaces its rows. A later page appends rows and completes load-more, or
            // ends load-more when it brings no rows. For example, page 1 binds and becomes 2, and
            // a following empty page 2 ends load-more and becomes 3.
            case 10001:
                bindHeaderSummary();
                updateZhuanrangButton();
                if (page == 1) {//list
                    setupAdapter();
                    adapter.setNewData(listInfo.getMapDpeInvetinglist());
                    refreshLayout.finishRefresh();
                    refreshButtonState();
                } else if (listInfo != null && listInfo.getMapDpeInvetinglist() != null && listInfo.getMapDpeInvetinglist().size() > 0) {
                    adapter.addData(listInfo.getMapDpeInvetinglist());
                    adapter.loadMoreComplete();
                } else {//no more data
                    adapter.loadMoreEnd();
                }
                // Passes VISIBLE to setBottomPachytene only while the adapter holds no rows.
                tabsView.setBottomPachytene(adapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
                page++;
                break;
            // 10002 and 10003 stop whichever indicator the failed request used, judged by page,
            // and page is not advanced. 10003 also toasts a network failure.
            case 10002:
                if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    adapter.loadMoreFail();
                }
                break;
            case 10003:
                if (page == 1) {//list
                    refreshLayout.finishRefresh();
                } else {//load more
                    adapter.loadMoreFail();
                }
                new Utils().Toast("网络连接失败", getApplicationContext());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1 from the loan-picking page starts a refresh after 500 ms.
        if (requestCode == 0 && resultCode == 1) {
            this.refreshLayout.autoRefresh(500);
        }
    }

    @Override
    public void finish() {
        setResult(1);
        super.finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // These page and session analytics calls are paired with the ones in onResume.
        MobclickAgent.onPageEnd("Y4-KT-匹配散标列表页");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Y4-KT-匹配散标列表页");
        MobclickAgent.onResume(this);
    }
}
