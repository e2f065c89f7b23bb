/*
 * Lists the user's recommendation records in two tabs, chosen by recordType 1 or 2, with paging
 * through a load-more footer and pull-to-refresh. loadRecords sends the mm key, page and
 * recordType to the lists endpoint with RecommentRecordCallback as the handler. handlerMessage
 * then reads recordList, and handlerHolder is created with this activity as its message listener.
 * The page field decides between replacing the list on page 1 and appending later pages, so a tab
 * switch resets it to 1.
 */
package com.bellerix.yplan.activity.mine;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.adapter.UserReCommentRecordAdapter;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.model.UserReCommentRecord;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.widget.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

//用户推荐记录
@ContentView(R.layout.activity_recommend_record)
public class RecommentRecordActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {

    @ViewInject(R.id.tv_header_title)
    private TextView headerTitle;

    @ViewInject(R.id.recommend_record_listview)
    private RecyclerView recordListView;

    @ViewInject(R.id.investmented_btn_title)
    private TextView investmentedTitle;

    @ViewInject(R.id.uninvestmented_btn_title)
    private TextView uninvestmentedTitle;

    @ViewInject(R.id.investmented_btn_img)
    private ImageView investmentedImage;

    @ViewInject(R.id.uninvestmented_btn_img)
    private ImageView uninvestmentedImage;

    @ViewInject(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private String userMm;

    private UserInfoService userService;

    List<UserReCommentRecord> recordList;

    UserReCommentRecordAdapter adapter;

    HandlerUtils.HandlerHolder handlerHolder;

    int page = 1;
    /**
     * 1 is the tab selected at start; tab clicks switch between 1 and 2.
     */
    private int recordType = 1;

    private void reload() {
        loadRecords();
    }

    @Event(value = {R.id.iv_header_left, R.id.uninvestmented_btn, R.id.investmented_btn})
    private void viewOnCilik(View view) {
        switch (view.getId()) {
            case R.id.iv_header_left:
                this.finish();
                break;
            case R.id.uninvestmented_btn:
                // Tab styling is applied before the check, so tapping the active tab only restyles
                // it. Switching to tab 2 sets recordType, resets page to 1 so the reply replaces
                // the list in handlerMessage, and reloads.
                uninvestmentedTitle.setTextColor(Color.parseColor("#333333"));
                uninvestmentedImage.setVisibility(View.VISIBLE);
                investmentedTitle.setTextColor(Color.parseColor("#8f8f8f"));
                investmentedImage.setVisibility(View.INVISIBLE);
                if (recordType == 2) {
                    return;
                }
                recordType = 2;
                page = 1;
                reload();
                break;

            case R.id.investmented_btn:
                investmentedTitle.setTextColor(Color.parseColor("#333333"));
                investmentedImage.setVisibility(View.VISIBLE);
                uninvestmentedTitle.setTextColor(Color.parseColor("#8f8f8f"));
                uninvestmentedImage.setVisibility(View.INVISIBLE);
                // This mirrors the branch above for tab 1: a tap on the already active tab returns
                // before any request is sent.
                if (recordType == 1) {
                    return;
                }
                recordType = 1;
                page = 1;
                reload();
                break;
            default:
                break;
        }
    }

    /**
     * Calls autoRefresh, which shows the refresh header and fires the listener set in
     * initRecyclerView. onCreate uses it for the first load, so initRecyclerView must run before
     * it.
     */
    public void finishRefresh() {
        refreshLayout.autoRefresh();
    }

    /**
     * Reads page and recordType when the request is sent, so the tab handlers set both before
     * calling; context must already be set by onCreate.
     */
    public void loadRecords() {
        HttpUtilsForYPlan httpUtils = new HttpUtilsForYPlan(context);
        HashMap<String, Object> params = new HashMap<>();
        params.put("mm", userMm);
        params.put("page", page);
        params.put("type", recordType);
        httpUtils.sendJavaNoLoading(ObjectKeys.nonmajorKey, ApiPaths.lists,
                params, new RecommentRecordCallback(this));
    }

    public void initRecyclerView() {
        recordListView.setLayoutManager(new LinearLayoutManager(context));
        adapter =
                new UserReCommentRecordAdapter(new ArrayList<UserReCommentRecord>());
        // The RecyclerView is passed so the adapter can detect scrolling to the end and call the
        // load-more listener.
        adapter.setOnLoadMoreListener(new RecommentRecordLoadMoreListener(this),
                recordListView);
        refreshLayout.setOnRefreshListener(new RecommentRecordRefreshListener(this));
        adapter.setLoadMoreView(new LoadMoreFooterView());

        // The empty view takes the list's place whenever the adapter holds no items, including
        // after a first page that returns none.
        View emptyView =
                LayoutInflater.from(this).inflate(R.layout.no_data, null, false);
        TextView tv = emptyView.findViewById(R.id.text);
        tv.setText("暂无推荐记录");
        adapter.setEmptyView(emptyView);
        recordListView.setAdapter(adapter);
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 10001:
                // A first-page reply, whether from a refresh or a tab switch, ends the refresh and
                // replaces all rows with recordList; it does not touch the load-more state.
                if (page == 1) {
                    refreshLayout.finishRefresh();
                    adapter.setNewData(recordList);
                    return;
                }
                // A null or empty later page ends load-more. A returned list is then appended.
                if (recordList == null || recordList.size() <= 0) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                // Rows are appended after loadMoreComplete or loadMoreEnd, and the null check
                // keeps addData from receiving null.
                if (recordList != null) {
                    adapter.addData(recordList);
                }
                return;
            // Codes 10002 and 10003 are handled the same way: refreshLayout.finishRefresh() is called, the
            // load-more is marked failed, and a network error toast is shown.
            case 10002:
                refreshLayout.finishRefresh();
                adapter.loadMoreFail();
                new Utils().Toast("网络连接失败", getApplicationContext());
                return;
            case 10003:
                refreshLayout.finishRefresh();
                adapter.loadMoreFail();
                new Utils().Toast("网络连接失败", getApplicationContext());

                return;
            // Any other message code is ignored.
            default:
                return;
        }
    }

    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        // handlerHolder is created before any request is sent, with this activity as the receiver
        // of its messages.
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        headerTitle.setText("推荐记录");
        userService = new UserInfoServiceImpl(context);
        userMm = userService.getVerifyCode();
        initRecyclerView();
        finishRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        /** 住页面后，转入别的页面之前，记录此页面的名字 **/
        MobclickAgent.onPageEnd("其他");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name matches the one passed to onPageEnd, so the analytics pair them.
        MobclickAgent.onPageStart("其他");
        MobclickAgent.onResume(this);
    }

}
