/*
 * Shows a paged list of earnings for the record whose id comes from the launching intent.
 * setupRecycler must run before setupListeners, which attaches the refresh and load-more listeners
 * to the adapter and then triggers an automatic refresh. loadData builds a GET URL from the
 * account verify code, the record id, the current page and the intent's tmc extra, and hands the
 * response to an EarningsRequestCallback. handlerMessage turns message codes into list updates,
 * reading earningsInfo and page to either replace or extend the list.
 */
package com.bellerix.yplan.activity.scatterd;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.adapter.CrediorEarningAdapter;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.model.ScatterEarningsInfo;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.URLUtils;
import com.bellerix.yplan.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_credior_earnings_details)
public class CrediorEarningsDetailsActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {

    @Event(R.id.iv_header_left)
    private void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_header_left:
                finish();
                break;

            default:
                break;
        }
    }

    @ViewInject(R.id.tv_header_title)
    private TextView titleText;

    @ViewInject(R.id.listview)
    private RecyclerView listView;

    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;

    private CrediorEarningAdapter adapter;

    private String recordId;

    Gson gson;
    GsonUtils gsonUtils;
    private Context context;
    private UserInfoService accountService;
    HandlerUtils.HandlerHolder handlerHolder;
    int page = 1;
    ScatterEarningsInfo earningsInfo;

    /**
     * Requests whatever page currently holds. When offline, no request is made and 10003 is
     * posted, which handlerMessage treats as a failure.
     */
    final void loadData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mm", accountService.getVerifyCode());
        params.put("id", recordId);
        params.put("page", page);
        params.put("tmcStatus", getIntent().getStringExtra("tmc"));
        String url = new URLUtils().getURL(ObjectKeys.disperseObjectKey, ApiPaths.dpeIncomeDetail, params);
        if (ConnectionNetWorkUtil.isConnectInternet(this)) {
            // Posted before the request starts; handlerMessage has no case for 10000, so it falls
            // to the default branch.
            handlerHolder.sendEmptyMessage(10000);
            RequestParams requestParams = new RequestParams(url);
            // A 30-second connect timeout.
            requestParams.setConnectTimeout(30000);
            org.xutils.x.http().request(HttpMethod.GET, requestParams, new EarningsRequestCallback(this));
        } else {
            handlerHolder.sendEmptyMessage(10003);
        }
    }

    public void setupListeners() {
        refreshLayout.setOnRefreshListener(new EarningsRefreshListener(this));
        adapter.setOnLoadMoreListener(new EarningsLoadMoreListener(this), listView);
        // Fires the refresh listener after a 500 ms delay without any pull gesture.
        refreshLayout.autoRefresh(500);
    }

    public void setupRecycler() {
        adapter = new CrediorEarningAdapter(new ArrayList<>());

        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(adapter);
    }

    /**
     * what 0 means earningsInfo holds a fresh page; 1, 10002 and 10003 end the refresh, fail a
     * later page's load-more (page steps back, so a retry asks for it again) and show a toast.
     */
    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 10002:
            case 10003:
            case 1:
                refreshLayout.finishRefresh(true);
                if (page > 1) {
                    page--;
                    adapter.loadMoreFail();
                }
                new Utils().Toast("网络连接失败", getApplicationContext());
                break;
            case 0:
                // Page 1 replaces the list, later pages are appended, and a null or empty later
                // page ends load-more.
                if (page == 1) {
                    refreshLayout.finishRefresh(true);
                    adapter.setNewData(earningsInfo.getIncomeList());
                } else {
                    if (earningsInfo.getIncomeList() != null) {
                        adapter.addData(earningsInfo.getIncomeList());
                    }
                    if (earningsInfo.getIncomeList() == null || earningsInfo.getIncomeList().size() == 0) {
                        adapter.loadMoreEnd(true);
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // handlerHolder, accountService and recordId are set before setupListeners, because its
        // automatic refresh can lead to loadData reading them.
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        context = this;
        accountService = new UserInfoServiceImpl(this);
        gsonUtils = new GsonUtils();
        recordId = getIntent().getStringExtra("id");
        gson = new Gson();
        titleText.setText("收益详情");
        setupRecycler();
        setupListeners();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("其他");
        // Page timing and session tracking are ended here and restarted together in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("其他");
        MobclickAgent.onResume(this);
    }
}
