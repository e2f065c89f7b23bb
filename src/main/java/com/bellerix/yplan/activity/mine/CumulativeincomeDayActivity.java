/*
 * Shows one day's income detail as a paged list under a header that carries the day, the month,
 * the total income and the count of entries. requestData sends a GET through xUtils with the
 * current pageNum, and results arrive as handler codes in handlerMessage, which fills the adapter
 * from dayInfo and writes the header texts. pageNum is shared state: at 1 the list is replaced,
 * above 1 rows are appended, and a failure steps it back one page. onCreate must build the adapter
 * before initListeners attaches the listeners and starts the first refresh.
 */
package com.bellerix.yplan.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.adapter.CumulativeDayAdapter;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.base.AnimatedProgressDialog;
import com.bellerix.yplan.model.CumulativeDayInfo;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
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

/**
 * 累计收益日详细页
 * 累计收益日详细
 */
@ContentView(R.layout.activity_cumulativeincomeday)
public class CumulativeincomeDayActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {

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

    private CumulativeDayAdapter adapter;

    /**
     * Parsed day detail that the 10001 branch reads, both for the list rows and for the four
     * header texts.
     */
    CumulativeDayInfo dayInfo;

    GsonUtils gsonUtils;

    /**
     * Inflated once in initAdapterViews; the 10001 branch looks up its day, date, found and tv3
     * views on every success.
     */
    private View  headerView;

    //页码
    int pageNum = 1;

    /**
     * Must run after initRecyclerView has created the adapter, because every call here configures
     * that adapter.
     */
    private void initAdapterViews() {
        headerView = LayoutInflater.from(context).inflate(R.layout.head_cumulativeday, null);
        adapter.setHeaderView(headerView);
        View emptyView = LayoutInflater.from(context).inflate(R.layout.dingcun_no_data, null);
        adapter.setEmptyView(emptyView);
        // Keeps the header visible while the empty view is shown, so the day summary still appears
        // when the list has no rows.
        adapter.setHeaderAndEmpty(true);
        adapter.setLoadMoreView(new LoadMoreFooterView());
    }

    /**
     * Needs the adapter and recyclerView from initRecyclerView; the automatic refresh starts after
     * a 500 ms delay.
     */
    private void initListeners() {
        // 下拉刷新
        refreshLayout.setOnRefreshListener(new CumulativeincomeDayRefreshListener(this));
        // 加载更多
        adapter.setOnLoadMoreListener(new CumulativeincomeDayLoadMoreListener(this),recyclerView);
        // 开始自动刷新
        refreshLayout.autoRefresh(500);
    }

    @Event(value = {R.id.iv_header_left,
            R.id.iv_header_right})
    private void onClick(View v) {
        // Only the left header icon has an action, which closes the page; the right icon reaches
        // default and does nothing.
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
     * The adapter is created before initAdapterViews because that method attaches the header,
     * empty and footer views to it.
     */
    public void initRecyclerView() {
        adapter = new CumulativeDayAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        initAdapterViews();
    }

    /**
     * Builds the GET URL from the verify code, the "flag" and "time" intent extras, and the
     * current pageNum. Page numbering starts at 1 here. Posts 10000 before the request and 10003
     * when offline. handlerMessage acts only on 10001, 10002 and 10003; other codes fall to default.
     */
    public void requestData(){
        HashMap<String, Object> objectMap = new HashMap<>();
        objectMap.put("mm", accountService.getVerifyCode());
        objectMap.put("flag", getIntent().getStringExtra("flag"));
        objectMap.put("date",getIntent().getStringExtra("time"));
        objectMap.put("page",pageNum);
        String dayUrl = new URLUtils().getURL(ObjectKeys.disperseObjectKey,
                ApiPaths.dpeDayIncomeDetail,
                objectMap);
        if (ConnectionNetWorkUtil.isConnectInternet(CumulativeincomeDayActivity.this)) {
            // 正在连接
            handler.sendEmptyMessage(10000);
            RequestParams params = new RequestParams(dayUrl);
            // Connect timeout is in milliseconds, so 30000 allows 30 seconds.
            params.setConnectTimeout(30000);
            x.http().request(HttpMethod.GET, params, new CumulativeincomeDayInfoCallback(this));

        } else {
            // 无网络连接
            handler.sendEmptyMessage(10003);
        }
    }
    // 处理请求结果消息
    @Override
    public void handlerMessage(Message msg) {
        // On 10001 the list is updated and the header texts are rewritten; 10002 and 10003 share
        // the failure path.
        switch (msg.what) {
            // 执行成功
            case 10001:
                // Page 1 replaces the whole list, so a pull-to-refresh drops any rows appended by
                // earlier load-more calls.
                if (pageNum == 1){
                    adapter.setNewData(dayInfo.getList());
                }else {
                    // On a later page, a null or empty list ends paging through loadMoreEnd
                    // instead of appending nothing.
                    if (null != dayInfo.getList() && dayInfo.getList().size() > 0){
                        adapter.addData(dayInfo.getList());
                        adapter.loadMoreComplete();
                    }else {
                        adapter.loadMoreEnd();
                    }
                }
                ((TextView) headerView.findViewById(R.id.day)).setText(dayInfo.getDate_day());
                ((TextView) headerView.findViewById(R.id.date)).setText(dayInfo.getDate_month());
                ((TextView) headerView.findViewById(R.id.found)).setText("获得收益共" + dayInfo.getTotalIncome()+ "元");
                ((TextView) headerView.findViewById(R.id.tv3)).setText("当日收益共"+dayInfo.getTotalNum()+"笔");
                // Passing true ends the pull gesture as a success; the failure branch passes
                // false.
                refreshLayout.finishRefresh(true);
                break;
            // 执行失败
            case 10002:
            // 无网络连接
            case 10003:
                // Steps pageNum back one page on failure, so 3 becomes 2, while page 1 is never
                // lowered below 1.
                refreshLayout.finishRefresh(false);
                if (pageNum > 1) {
                    pageNum--;
                }
                adapter.loadMoreFail();
                new Utils().Toast("网络连接失败", this);
                break;
            default:
                break;
        }
    }

    /**
     * The title depends on the "flag" extra: "1" gives 日收益, and any other value or a missing extra
     * gives 昨日收益.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置标题
        if ("1".equals(getIntent().getStringExtra("flag"))){
            titleView.setText("日收益");
        }else {
            titleView.setText("昨日收益");
        }

        utils = new Utils();
        // context is assigned before initRecyclerView because the layout manager and both inflated
        // views use it.
        context = this;
        handler = new HandlerUtils.HandlerHolder(this);
        accountService = new UserInfoServiceImpl(this);
        accountToken = accountService.getVerifyCode();
        loadingDialog = AnimatedProgressDialog.create(CumulativeincomeDayActivity.this);
        gson = new Gson();
        gsonUtils = new GsonUtils();
        // initRecyclerView runs before initListeners, since initListeners registers load-more on
        // the adapter and then starts the refresh.
        initRecyclerView();
        initListeners();
    }

    // onPause()时的动作
    @Override
    public void onPause() {
        super.onPause();
        // The page name passed to onPageEnd matches the one passed to onPageStart in onResume, so
        // the analytics start and end form a pair.
        MobclickAgent.onPageEnd("Y4-日收益详情页");
        MobclickAgent.onPause(this);
    }

    // onResume()时的动作
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Y4-日收益详情页");
        MobclickAgent.onResume(this);
    }
}
