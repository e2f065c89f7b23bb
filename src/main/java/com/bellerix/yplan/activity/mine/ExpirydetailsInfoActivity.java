/*
 * Shows the repayment details for one day as a paged list, with a header that holds the date, the
 * number of repaid claims and three daily figures. onCreate reads the "time" and "count" extras,
 * turns the date into dayStamp, sets up the list and starts a refresh. requestData sends pageNum
 * and dayStamp in a GET, and handlerMessage updates the views from dataInfo when it receives a
 * result code. Paging starts at 0 here: page 0 replaces the list and fills the header, and later
 * pages append. Exceptions in onCreate and handlerMessage are caught and reported to Bugly.
 */
package com.bellerix.yplan.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.adapter.ExpirydetailsInfoAdapter;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.model.ExpirydetailsDayInfo;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.URLUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.widget.LoadMoreFooterView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 到期明细日详细页
 * 到期明细日详细
 */
@ContentView(R.layout.activity_expirydetails_info)
public class ExpirydetailsInfoActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {

    // 用户帐户服务器接口
    private UserInfoService accountService;

    private String accountToken;

    private AnimatedProgressDialog loadingDialog;

    private Utils utils;

    private Context context;

    Gson gson;

    HandlerUtils.HandlerHolder handler;

    @ViewInject(R.id.tv_header_title)
    private TextView titleView;

    @ViewInject(R.id.expirydetails_list_view)
    private RecyclerView recyclerView;

    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    private ExpirydetailsInfoAdapter adapter;

    ExpirydetailsDayInfo dataInfo;

    GsonUtils gsonUtils;

    /**
     * Date text from the "time" extra, shown in the header and converted to dayStamp.
     */
    private String date;
    /**
     * Claim count from the "count" extra, shown in the header as text.
     */
    private String totalCount;
    /**
     * Result of Utils.Datetostamp(date), sent as theDay; it stays null if parsing throws
     * ParseException.
     */
    private String dayStamp;
    private View headerView;
    private TextView timeView;
    private TextView countView;

    private TextView incomeView;
    private TextView cumulativeIncomeView;
    private TextView buyFundView;

    //页码
    int pageNum = 0;

    /**
     * Requires the adapter, since the header and the load-more footer are attached to it; the text
     * views are kept in fields so handlerMessage can fill them without looking them up again.
     */
    private void initHeaderView() {
        headerView = LayoutInflater.from(ExpirydetailsInfoActivity.this).inflate(R.layout.expriy, null);
        timeView = headerView.findViewById(R.id.time);
        countView = headerView.findViewById(R.id.count);
        incomeView = headerView.findViewById(R.id.dingcun_record_income_txt);
        cumulativeIncomeView = headerView.findViewById(R.id.dingcun_record_cumulative_income_txt);
        buyFundView = headerView.findViewById(R.id.dingcun_record_buyfund_txt);
        adapter.setHeaderView(headerView);
        adapter.setLoadMoreView(new LoadMoreFooterView());
    }

    @Event(R.id.iv_header_left)
    private void viewOnCilik(View v) {
        switch (v.getId()) {
            // 返回按钮
            case R.id.iv_header_left:
                this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * Starts a refresh with no delay, unlike a delayed autoRefresh.
     */
    public void startRefresh() {
        refreshLayout.autoRefresh();
    }

    public void requestData() {
        HashMap<String, Object> objectMap = new HashMap<>();
        objectMap.put("mm", accountService.getVerifyCode());
        // pageNum is sent as a string, and the first request uses page 0.
        objectMap.put("pageNum", pageNum + "");
        objectMap.put("theDay", dayStamp);
        String dayUrl = new URLUtils().getURL(ObjectKeys.disperseObjectKey,
                ApiPaths.userInvestDetailDay,
                objectMap);
        if (ConnectionNetWorkUtil.isConnectInternet(ExpirydetailsInfoActivity.this)) {
            // 正在连接
            handler.sendEmptyMessage(10000);

            RequestParams params = new RequestParams(dayUrl);
            params.setConnectTimeout(30000);
            x.http().request(HttpMethod.GET, params, new ExpirydetailsInfoCallback(this));

        } else {
            // 无网络连接
            handler.sendEmptyMessage(10003);
        }
    }

    /**
     * The adapter is created before the load-more listener and the header are attached, and only
     * then is it set on recyclerView.
     */
    public void initRecyclerView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ExpirydetailsInfoAdapter(new ArrayList<>());
        adapter.setOnLoadMoreListener(new ExpirydetailsLoadMoreListener(this), recyclerView);
        initHeaderView();
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new ExpirydetailsRefreshListener(this));
    }

    // 处理请求结果消息
    @Override
    public void handlerMessage(Message msg) {
        // The outer try means any runtime error while updating views is logged and reported
        // instead of crashing the handler.
        try {
            switch (msg.what) {
                // 执行成功
                case 10001:
                    // A success code with dataInfo still null changes nothing on screen.
                    if (null != dataInfo) {
                        try {
                            timeView.setText(date);
                            countView.setText("共" + totalCount + "个债权有还款");
                            // Only page 0 ends the pull refresh and rewrites the three header
                            // figures; later pages leave the header as it is.
                            if (pageNum == 0) {
                                refreshLayout.finishRefresh();
                                //设置头部布局
                                incomeView.setText(dataInfo.getData().getDayGp());
                                cumulativeIncomeView.setText(dataInfo.getData().getDayFund());
                                buyFundView.setText(dataInfo.getData().getDayIncome());
                                adapter.setNewData(dataInfo.getData().getDetails());
                            } else {
                                // The footer state is decided before addData: a non-empty page
                                // marks loading as complete, while a null or empty page marks the
                                // end.
                                if (null != dataInfo.getData().getDetails() && dataInfo.getData().getDetails().size() > 0) {
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }
                                adapter.addData(dataInfo.getData().getDetails());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            CrashReport.postCatchedException(e);
                        }
                    }
                    break;
                // 执行失败
                case 10002:
                    // 10002 and 10003 both roll pageNum back by one, down to no lower than 0, and
                    // mark load-more as failed; only 10002 shows a toast.
                    refreshLayout.finishRefresh();
                    if (pageNum > 0) {
                        pageNum--;
                    }
                    adapter.loadMoreFail();
                    new Utils().Toast("网络连接失败", this);
                    break;
                // 无网络连接
                case 10003:
                    refreshLayout.finishRefresh();
                    if (pageNum > 0) {
                        pageNum--;
                    }
                    adapter.loadMoreFail();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is reported to Bugly instead of ending the activity.
        try {
            // 设置标题
            titleView.setText("到期明细");

            utils = new Utils();
            context = this;
            handler = new HandlerUtils.HandlerHolder(this);
            accountService = new UserInfoServiceImpl(this);
            accountToken = accountService.getVerifyCode();
            Intent intent = getIntent();
            date = intent.getStringExtra("time");
            gsonUtils = new GsonUtils();
            loadingDialog = AnimatedProgressDialog.create(ExpirydetailsInfoActivity.this);
            gson = new Gson();
            totalCount = intent.getStringExtra("count");
            // A ParseException is only printed, so setup continues and requests go out with a null
            // dayStamp.
            try {
                dayStamp = Utils.Datetostamp(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The list must exist before startRefresh, because the refresh listener is attached in
            // initRecyclerView.
            initRecyclerView();
            startRefresh();
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    // onPause()时的动作
    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume under the same page name.
        MobclickAgent.onPageEnd("Y4-日明细页");
        MobclickAgent.onPause(this);
    }

    // onResume()时的动作
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Y4-日明细页");
        MobclickAgent.onResume(this);
    }
}
