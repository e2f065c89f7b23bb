/*
 * Shows a paged list of income records for one item, where each record group gets one child
 * sub-item. loadList builds a GET URL from the token, the "id" and "tmc" intent extras and the
 * page, and sends it with ScatterEarningsInfoCallback as the receiver. Results come back through
 * the handler holder into handlerMessage. Message 0 turns earningsInfo into list entries: page 1
 * replaces the list and later pages append. Message 10002 undoes the page step and marks the load
 * as failed, and message 1 only shows a toast. The page and earningsInfo fields are
 * package-private, so the listener and callback classes given this activity can reach them.
 */
package com.bellerix.yplan.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.web.AlgorithmThatActivity;
import com.bellerix.yplan.adapter.EarningAdapter;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.model.ScatterEarningsInfo;
import com.bellerix.yplan.model.ScatterEarningsSubsetItem;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.URLUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.widget.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.HashMap;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_scatter_earnings_details)
public class ScatterEarningsDetailsActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {
    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    private Context context;
    @ViewInject(R.id.listview)
    private RecyclerView listView;
    private EarningAdapter adapter;
    private UserInfoService userService;
    /**
     * Built with this activity as its receiver, so messages sent through it arrive in
     * handlerMessage.
     */
    HandlerUtils.HandlerHolder handlerHolder;
    private String id;
    GsonUtils gsonUtils;
    Gson gson;
    /**
     * Read without a null check when message 0 is handled, so it must be set before that message
     * is sent.
     */
    ScatterEarningsInfo earningsInfo;
    ArrayList<MultiItemEntity> items;
    /**
     * Page 1 means the result replaces the list, and any higher page means the result is appended.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handlerHolder = new HandlerUtils.HandlerHolder(this);
        context = this;
        userService = new UserInfoServiceImpl(this);
        gsonUtils = new GsonUtils();
        id = getIntent().getStringExtra("id");
        gson = new Gson();

        // The list and its refresh listener are set up before the auto refresh starts, so the
        // refresh has a listener to trigger.
        setupList();
        startAutoRefresh();
    }

    public void startAutoRefresh() {
        // Starts the refresh animation after a 500 ms delay, which in turn fires the refresh
        // listener.
        refreshLayout.autoRefresh(500);
    }

    public void setupList() {
        // Any exception during setup is printed and reported through the crash reporter instead of
        // crashing the activity.
        try {
            adapter = new EarningAdapter(new ArrayList<MultiItemEntity>());
            adapter.setLoadMoreView(new LoadMoreFooterView());
            listView.setLayoutManager(new LinearLayoutManager(context));
            listView.setAdapter(adapter);
            refreshLayout.setOnRefreshListener(new ScatterEarningsRefreshListener(this));
            adapter.setOnLoadMoreListener(new ScatterEarningsLoadMoreListener(this),
                listView);
            adapter.setEmptyView(LayoutInflater.from(this).inflate(
                R.layout.empty_repayment_schedule, null));
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Event({ R.id.iv_header_left, R.id.tv_header_right })
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header_left://退出
                finish();
                break;
            case R.id.tv_header_right:
                // Opens the algorithm explanation page at a URL that ends with the current user
                // token.
                Intent intent = new Intent(context, AlgorithmThatActivity.class);
                intent.putExtra("urlString", "https://www.finance-plan.example/appwebc/App/Other/algorithm/mm/"
                                + userService.getVerifyCode());
                context.startActivity(intent);

                break;
            default:
                break;
        }
    }

    final void loadList() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("mm", userService.getVerifyCode());
        params.put("id", id);
        params.put("page", page);
        // The "tmc" extra is read on every call and is sent as tmcStatus, or as null when the
        // intent lacks it.
        params.put("tmcStatus", getIntent().getStringExtra("tmc"));
        String url = new URLUtils().getURL(ObjectKeys.disperseObjectKey, ApiPaths.dpeIncomeDetail, params);
        // Message 10000 is sent before the request. handlerMessage has no case for it, so it falls
        // to the default branch there.
        handlerHolder.sendEmptyMessage(10000);
        RequestParams requestParams = new RequestParams(url);
        // The connect timeout is 30000 ms, which is 30 seconds.
        requestParams.setConnectTimeout(30000);
        x.http().request(HttpMethod.GET, requestParams, new ScatterEarningsInfoCallback(this));
    }

    @Override
    public void handlerMessage(Message msg) {

        switch (msg.what) {
            case 1:
                new Utils().Toast("网络连接失败", getApplicationContext());
                break;
            case 0:
                // A fresh list is built on every success. A null incomeList ends the loop at once
                // and leaves the list empty.
                items = new ArrayList<>();
                for (int i = 0; earningsInfo.getIncomeList() != null && i < earningsInfo.getIncomeList().size(); i++) {
                    ScatterEarningsSubsetItem subsetItem = new ScatterEarningsSubsetItem();
                    // Each group gets one sub-item that holds the group's own nested income list.
                    // For example, three groups produce three entries, each with one child.
                    subsetItem.setIncomeLists(earningsInfo.getIncomeList().get(i).getIncomeList());
                    earningsInfo.getIncomeList().get(i).addSubItem(subsetItem);
                    items.add(earningsInfo.getIncomeList().get(i));
                }
                // A first-page result ends the refresh as successful and replaces all adapter
                // data.
                if (page == 1) {
                    refreshLayout.finishRefresh(true);
                    adapter.setNewData(items);
                } else {
                    if (earningsInfo.getIncomeList() != null) {
                        // Later pages append the raw income list, whose entries already received
                        // their sub-items in the loop above.
                        adapter.addData(earningsInfo.getIncomeList());
                    }
                    // An empty or missing page ends load-more. Any rows let the footer trigger the
                    // next page.
                    if (earningsInfo.getIncomeList() == null || earningsInfo
                        .getIncomeList().size() == 0) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
                break;
            case 10002:
                // On failure the refresh stops as failed, and the page step is undone, so a load
                // of page 3 leaves page at 2. Page 1 stays at 1.
                refreshLayout.finishRefresh(false);
                if (page > 1) {
                    page--;
                }
                // Marks the load-more footer as failed.
                adapter.loadMoreFail();
                new Utils().Toast("网络连接失败", getApplicationContext());
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause so analytics can pair
        // start and end.
        MobclickAgent.onPageStart("Y4-SBXQ-还款计划页");
        MobclickAgent.onResume(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Y4-SBXQ-还款计划页");
        MobclickAgent.onPause(this);
    }
}
