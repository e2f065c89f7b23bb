/*
 * Shows the net income screen with two tabs: an expenditure tab with a paged, pull-to-refresh list
 * and an income tab with a summary of amounts. Startup builds the adapter with a header view that
 * repeats the top tab controls, attaches the refresh and load-more listeners, starts an automatic
 * refresh and requests the summary. handlerMessage reacts to codes 10001 to 10003 by filling the
 * adapter from info and settling the refresh or load-more state. bindData shows the summary held
 * in bean, and the two tab methods switch visibility, colors and icons on both the top controls
 * and their header copies.
 */
package com.bellerix.yplan.activity.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.adapter.CumulativeAdapter;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.model.CumulativeInfo;
import com.bellerix.yplan.model.CumulativeincomeBean;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.URLUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.widget.LoadMoreFooterView;
import com.bellerix.yplan.widget.dialog.InlineDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_cumulativeincome)
public class CumulativeincomeActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {

    @ViewInject(R.id.expirydetails_list_view)
    private RecyclerView listView;
    private CumulativeAdapter adapter;
    @ViewInject(R.id.ivleft)
    private ImageView leftIcon;

    @ViewInject(R.id.ivright)
    private ImageView rightIcon;
    @ViewInject(R.id.linearLayout)
    RelativeLayout rootLayout;
    @ViewInject(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @ViewInject(R.id.rl_left)
    private RelativeLayout leftTab;
    @ViewInject(R.id.rl_right)
    private RelativeLayout rightTab;
    @ViewInject(R.id.income)
    private TextView incomeText;
    @ViewInject(R.id.income_desc)
    private TextView incomeDescText;
    @ViewInject(R.id.expend)
    private TextView expendText;
    @ViewInject(R.id.expend_desc)
    private TextView expendDescText;

    @ViewInject(R.id.ll_expend)
    private LinearLayout expendLayout;
    @ViewInject(R.id.ll_hiht_txt)
    private LinearLayout hintLayout;


    @ViewInject(R.id.title_income)
    private RelativeLayout titleIncomeLayout;
    @ViewInject(R.id.tx)
    private TextView withdrawText;
    @ViewInject(R.id.zr)
    private TextView transferInText;
    @ViewInject(R.id.ls)
    private TextView lsText;
    @ViewInject(R.id.df)
    private TextView dfText;
    @ViewInject(R.id.zs)
    private TextView zsText;
    @ViewInject(R.id.other)
    private TextView otherText;

    @ViewInject(R.id.tv_hiht_txt)
    private TextView hintText;

    @ViewInject(R.id.rl_ls)
    private RelativeLayout lsLayout;
    @ViewInject(R.id.tv)
    private TextView lsWordText;

    @ViewInject(R.id.tv_header_title)
    private TextView titleText;

    @ViewInject(R.id.totle)
    private TextView totalText;

    /**
     * The head fields below are copies of the top controls that live inside the list header built
     * by initHeader; bindData and both tab methods update each pair together.
     */
    private TextView headTotalText;
    private LinearLayout headDescLayout;
    private RelativeLayout headLeftLayout;
    private RelativeLayout headRightLayout;
    private ImageView headLeftIcon;
    private ImageView headRightIcon;
    private TextView headIncomeText;
    private TextView headExpendText;
    private TextView headIncomeDescText;
    private TextView headExpendDescText;
    private RelativeLayout headTitleIncomeLayout;

    private HttpUtilsForYPlan httpUtils;

    Gson gson;
    /**
     * info holds the most recently parsed detail page, which handlerMessage reads on code 10001.
     */
    CumulativeInfo info;
    /**
     * bean holds the summary that bindData, the tip click and the clear click read; it stays null
     * until a summary is stored, which is why the tip click checks it.
     */
    CumulativeincomeBean bean;
    private View headerView;
    private AnimatedProgressDialog loadingDialog;
    /**
     * One-based page sent with each detail request; page 1 replaces the adapter data and later
     * pages append to it, and a failed load-more decrements it again.
     */
    int currentPage = 1;
    /**
     * Sent unchanged as the date parameter of every detail request; nothing in this class changes
     * it.
     */
    String date = "0.00";
    private UserInfoService userService;
    private String userId;
    GsonUtils gsonUtils;
    Utils utils;
    Context context;
    HandlerUtils.HandlerHolder handlerHolder;


    /**
     * Sends the user's verify code as mm to the expenditure tip-off path with no loading
     * indicator, and hands the result to CumulativeincomeEmptyCallback.
     */
    private void clearIncome() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mm", userService.getVerifyCode());
        httpUtils.sendJavaNoLoading(ObjectKeys.disperseObjectKey, ApiPaths.accumulatedExpenditureTstOff
                , params, new CumulativeincomeEmptyCallback(this));
    }

    /**
     * Inflated with a null parent and given to the adapter, which shows it when the list has no
     * data.
     */
    private void setupEmptyView() {
        View nodataView = LayoutInflater.from(context).inflate(R.layout.culativeincom_no_data, null);
        adapter.setEmptyView(nodataView);
    }

    /**
     * Must run after the adapter exists, because it ends by attaching the header to it. The
     * header's two tabs get the same left and right click listener classes as the rest of the
     * screen, and its description row opens the income description.
     */
    private void initHeader() {
        headerView = LayoutInflater.from(context).inflate(R.layout.head_cumulative_two, null);

        headDescLayout = headerView.findViewById(R.id.tv_desc_2);//查看温馨提示
        headDescLayout.setOnClickListener(new IncomeDescClickListener(this));

        headTotalText = headerView.findViewById(R.id.totle_2); //总收益

        headLeftLayout = headerView.findViewById(R.id.rl_left_2);//支出
        headLeftLayout.setOnClickListener(new LeftTabClickListener(this));

        headRightLayout = headerView.findViewById(R.id.rl_right_2);//收益
        headRightLayout.setOnClickListener(new RightTabClickListener(this));

        headLeftIcon = headerView.findViewById(R.id.ivleft_2);
        headRightIcon = headerView.findViewById(R.id.ivright_2);

        headIncomeText = headerView.findViewById(R.id.income_2);
        headExpendText = headerView.findViewById(R.id.expend_2);
        headIncomeDescText = headerView.findViewById(R.id.income_desc_2);
        headExpendDescText = headerView.findViewById(R.id.expend_desc_2);
        headTitleIncomeLayout = headerView.findViewById(R.id.title_income_2);
        adapter.setHeaderView(headerView);

    }

    /**
     * Back always closes the screen. Every other click is ignored unless the refresh layout is
     * idle, so no tab switch or request starts while a refresh or load is in progress.
     */
    @Event(value = {R.id.iv_header_left, R.id.rl_left, R.id.rl_right, R.id.tv_desc, R.id.tip, R.id.iv_clear})
    private void onClick(View v) {
        if (v.getId() == R.id.iv_header_left) {//返回
            CumulativeincomeActivity.this.finish();
        } else {
            if (refreshLayout.getState() != RefreshState.None) {
                return;
            }
            switch (v.getId()) {
                case R.id.tip://温馨提示
                    if (bean != null) {
                        new InlineDialog(rootLayout, context, bean.getLszctitle(), bean.getLszcsm());
                    }
                    break;
                case R.id.rl_left://支出
                    selectExpendTab();
                    break;
                case R.id.rl_right://收益
                    selectIncomeTab();
                    break;
                case R.id.iv_clear:
                    clearIncome();
                    hintLayout.setVisibility(View.GONE);
                    // Setting isShow to "0" makes any later bindData keep lsLayout hidden.
                    bean.setIsShow("0");
                    break;
                case R.id.tv_desc:
                    requestTipInfo();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The adapter is created first because initHeader and setupEmptyView both attach views to it;
     * setHeaderAndEmpty(true) lets the header stay visible together with the empty view.
     */
    public void initList() {
        adapter = new CumulativeAdapter(new ArrayList());
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(adapter);
        initHeader();
        setupEmptyView();
        adapter.setLoadMoreView(new LoadMoreFooterView());
        adapter.setHeaderAndEmpty(true);
    }

    /**
     * On 10001, page 1 replaces the data even when the list is null, while a later page is
     * appended only when its list is non-null. A pending load-more completes on a non-empty page
     * and ends on an empty or null one; for example, page 3 returning 0 items calls loadMoreEnd
     * and leaves the data unchanged. The title rows are then hidden when the adapter holds no
     * items; the top title row is only ever hidden here, while the header copy is set to VISIBLE
     * or GONE.
     */
    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 10001:
                if (currentPage == 1) {
                    adapter.setNewData(info.getList());
                } else if (info.getList() != null) {
                    adapter.addData(info.getList());
                }
                if (refreshLayout.getState() == RefreshState.Refreshing) {
                    refreshLayout.finishRefresh(true);
                }
                if (adapter.isLoading()) {
                    if (info.getList() != null && info.getList().size() != 0) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
                int headTitleVisibility = View.VISIBLE;
                if (adapter.getData().size() == 0) {
                    titleIncomeLayout.setVisibility(View.GONE);
                    headTitleVisibility = View.GONE;
                }
                headTitleIncomeLayout.setVisibility(headTitleVisibility);
                break;
            // 10003, posted by loadPage when offline, is handled like 10002. Other codes,
            // including 10000, do nothing in this handler.
            case 10003:
            case 10002:
                if (refreshLayout.getState() == RefreshState.Refreshing) {
                    refreshLayout.finishRefresh(false);
                }
                if (adapter.isLoading()) {
                    // Stepping the page back makes the next load-more request the same page; for
                    // example, a failed page 2 returns currentPage to 1.
                    currentPage--;
                    adapter.loadMoreFail();
                }
                new Utils().Toast("网络连接失败", this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // titleText is used right after super.onCreate, so the injected views must be bound by
        // that call.
        super.onCreate(savedInstanceState);
        titleText.setText("净收益");
        utils = new Utils();
        context = this;
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        userService = new UserInfoServiceImpl(this);
        userId = userService.getVerifyCode();
        loadingDialog = AnimatedProgressDialog.create(context);
        gson = new Gson();
        httpUtils = new HttpUtilsForYPlan(this);
        gsonUtils = new GsonUtils();
        //初始化list
        listView.setFocusable(false);
        listView.setFocusableInTouchMode(false);
        // initList must come before initListeners, because the load-more listener is attached to
        // the adapter it creates.
        initList();
        initListeners();
        //加载累计收益
        loadSummary();
    }

    private void initListeners() {
        adapter.setOnLoadMoreListener(new LoadMoreListener(this), listView);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        // autoRefresh fires the refresh listener set just above, so it has to follow
        // setOnRefreshListener; it starts the first list load.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name here matches the one passed to onPageStart in onResume, so the analytics
        // page start and end pair up.
        MobclickAgent.onPageEnd("Y4-净收益详情页");
        MobclickAgent.onPause(CumulativeincomeActivity.this);

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Y4-净收益详情页");
        MobclickAgent.onResume(CumulativeincomeActivity.this);
    }

    //显示温馨提示弹出框
    final void requestTipInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mm", userService.getVerifyCode());
        httpUtils.sendJava(ObjectKeys.disperseObjectKey, ApiPaths.getAccumulatedIncomeTitlePage,
                params, new CumulativeincomeTitleCallback(this));
    }

    //请求网络，获取明细
    final void loadPage() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mm", userService.getVerifyCode());
        params.put("page", "" + currentPage);
        params.put("date", date);
        String url = new URLUtils().getURL(ObjectKeys.disperseObjectKey, ApiPaths.dpeAllIncome, params);
        RequestParams ex = new RequestParams(url);
        ex.setConnectTimeout(30000);
        if (ConnectionNetWorkUtil.isConnectInternet(this)) {
            handlerHolder.sendEmptyMessage(10000);
            org.xutils.x.http().request(HttpMethod.GET, ex, new LoadPageCallback(this));
        } else {
            handlerHolder.sendEmptyMessage(10003);
        }
    }

    //加载累计收益
    private void loadSummary() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mm", userService.getVerifyCode());
        httpUtils.sendJavaNoLoading(ObjectKeys.disperseObjectKey, ApiPaths.getAccumulatedExpenditurePage,
                params, new CumulativeincomeLoadCallback(this));
    }

    /**
     * Requires bean to be non-null and initHeader to have run, since it writes to both the top
     * views and their header copies. The hint row shows only when the top title row is GONE and
     * tstIsShow is "1"; for example, tstIsShow "1" with a visible title row still hides the hint.
     * lsLayout follows isShow in the same way.
     */
    @SuppressLint("SetTextI18n")
    final void bindData() {
        totalText.setText(bean.getIncome());
        headTotalText.setText(bean.getIncome());
        incomeText.setText(bean.getRu());
        headIncomeText.setText(bean.getRu());
        expendText.setText(bean.getChu());
        headExpendText.setText(bean.getChu());
        zsText.setText(bean.getZs() + "元");
        withdrawText.setText(bean.getTx() + "元");
        transferInText.setText(bean.getZr() + "元");
        lsText.setText(bean.getLs() + "元");
        dfText.setText(bean.getDf() + "元");
        otherText.setText(bean.getOther() + "元");
        hintText.setText(bean.getTstdesc());
        lsWordText.setText(bean.getLsword());
        if (titleIncomeLayout.getVisibility() == View.GONE && TextUtils.equals("1", bean.getTstIsShow())) {
            hintLayout.setVisibility(View.VISIBLE);
        } else {
            hintLayout.setVisibility(View.GONE);
        }


        if (TextUtils.equals("1", bean.getIsShow())) {
            lsLayout.setVisibility(View.VISIBLE);
        } else {
            lsLayout.setVisibility(View.GONE);
        }
    }

    //选择“收益”tab
    final void selectIncomeTab() {
        refreshLayout.setVisibility(View.GONE);
        leftTab.setBackgroundResource(R.drawable.bg_cumlativeivonme_head2);
        rightTab.setBackgroundResource(R.drawable.bg_cumlativeivonme_head);
        this.incomeText.setTextColor(Color.parseColor("#ffffff"));
        headIncomeText.setTextColor(Color.parseColor("#ffffff"));
        incomeDescText.setTextColor(Color.parseColor("#ffffff"));
        headIncomeDescText.setTextColor(Color.parseColor("#ffffff"));

        expendText.setTextColor(Color.parseColor("#666666"));
        headExpendText.setTextColor(Color.parseColor("#666666"));
        expendDescText.setTextColor(Color.parseColor("#8f8f8f"));
        headExpendDescText.setTextColor(Color.parseColor("#8f8f8f"));

        leftIcon.setVisibility(View.GONE);
        headLeftIcon.setVisibility(View.GONE);
        rightIcon.setVisibility(View.VISIBLE);
        headRightIcon.setVisibility(View.VISIBLE);

        titleIncomeLayout.setVisibility(View.GONE);
        headTitleIncomeLayout.setVisibility(View.GONE);

        if (bean != null && TextUtils.equals("1", bean.getTstIsShow())) {
            hintLayout.setVisibility(View.VISIBLE);
        } else {
            hintLayout.setVisibility(View.GONE);
        }
        expendLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);

        adapter.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
    }

    //选择“支出”tab
    final void selectExpendTab() {
        refreshLayout.setVisibility(View.VISIBLE);
        leftTab.setBackgroundResource(R.drawable.bg_cumlativeivonme_head);
        rightTab.setBackgroundResource(R.drawable.bg_cumlativeivonme_head2);

        this.incomeText.setTextColor(Color.parseColor("#666666"));
        headIncomeText.setTextColor(Color.parseColor("#666666"));
        incomeDescText.setTextColor(Color.parseColor("#8f8f8f"));
        headIncomeDescText.setTextColor(Color.parseColor("#8f8f8f"));

        expendText.setTextColor(Color.parseColor("#ffffff"));
        headExpendText.setTextColor(Color.parseColor("#ffffff"));
        expendDescText.setTextColor(Color.parseColor("#ffffff"));
        headExpendDescText.setTextColor(Color.parseColor("#ffffff"));

        leftIcon.setVisibility(View.VISIBLE);
        headLeftIcon.setVisibility(View.VISIBLE);
        rightIcon.setVisibility(View.GONE);
        headRightIcon.setVisibility(View.GONE);

        if (adapter.getData().size() != 0) {
            titleIncomeLayout.setVisibility(View.VISIBLE);
            headTitleIncomeLayout.setVisibility(View.VISIBLE);
        }
        hintLayout.setVisibility(View.GONE);
        expendLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        adapter.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
    }
}
