/*
 * Shows the user's frozen-fund records in a list, with a header holding the frozen total and an
 * empty view for when there is no data. onCreate reads the session token, makes a handler holder
 * with this activity as listener and builds the adapter. Only then does it attach the header,
 * empty view and refresh and load-more listeners, which all need that adapter, and a delayed auto
 * refresh starts loading. requestRecords posts the token to the blocked-funds path, and results
 * arrive as handler messages: what 0 fills the list and total and ends the refresh, and 10002
 * shows a network-failure toast.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.adapter.FrozenFundAdapter;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.model.FrozenFundRecordInfo;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.widget.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.HashMap;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的--冻结资金记录页
 */

@ContentView(R.layout.activity_frozenfund_record)
public class FrozenFundActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {
    @ViewInject(R.id.frozenfundrecord_listview)
    private RecyclerView recordListView;
    @ViewInject(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private TextView totalMoneyText;
    /**
     * Verify code read once in onCreate and sent as the "mm" parameter.
     */
    private String userToken; // 用户Token

    private Utils utils; // 工具

    private UserInfoService userSession;
    private View headerView; // 头部View

    FrozenFundAdapter recordAdapter; // 记录列表Adapter

    Context context;
    HandlerUtils.HandlerHolder handlerHolder;
    /**
     * Created up front rather than left null, because handlerMessage case 0 reads its list and
     * total.
     */
    FrozenFundRecordInfo recordInfo = new FrozenFundRecordInfo();

    @Event(value = {R.id.iv_header_left})
    private void viewOnCilik(View view) {
        switch (view.getId()) {
            case R.id.iv_header_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        utils = new Utils();

        userSession = new UserInfoServiceImpl(context);
        // Given this activity as its OnReceiveMessageListener, whose handlerMessage acts on the
        // message codes below.
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        userToken = userSession.getVerifyCode();

        // Must run before initRefreshAndHeader, which calls methods on the adapter created here.
        initRecyclerView();
        initRefreshAndHeader();
    }

    /**
     * 初始化RecyclerView
     */
    public void initRecyclerView() {
        recordListView.setLayoutManager(new LinearLayoutManager(context));
        recordAdapter = new FrozenFundAdapter(new ArrayList<>());
        recordListView.setAdapter(recordAdapter);
    }

    /**
     * 请求冻结资金记录
     */
    public void requestRecords() {
        HttpUtilsForYPlan http = new HttpUtilsForYPlan(context);
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("mm", userToken);
        // The reply goes to FrozenFundRequestCallback, which is built with this activity.
        http.sendJavaNoLoading(ObjectKeys.nonmajorKey, ApiPaths.blockedGet, paramsMap, new FrozenFundRequestCallback(this));
    }

    /**
     * 初始化Adapter的头部、尾部以及事件监听
     */
    public void initRefreshAndHeader() {
        headerView = LayoutInflater.from(this).inflate(R.layout.frozenfund_head, null); // 头部View
        recordAdapter.setHeaderView(headerView); // 设置转换的头部view
        // Looked up inside the inflated header rather than the activity layout, so it exists only
        // after the header is inflated above.
        totalMoneyText = (TextView) headerView.findViewById(R.id.frozenfundrecord_money_txt); // 冻结资金总计

        // 空数据View
        View emptyView = LayoutInflater.from(this).inflate(R.layout.frozenfund_no_data, null);
        recordAdapter.setEmptyView(emptyView);

        // 加载更多的样式
        recordAdapter.setLoadMoreView(new LoadMoreFooterView());

        // 页头和空数据时显示Header和Empty
        recordAdapter.setHeaderAndEmpty(true);

        // 设置下拉刷新监听器
        refreshLayout.setOnRefreshListener(new FrozenFundRefreshListener(this));

        // 设置上拉加载监听器
        recordAdapter.setOnLoadMoreListener(new FrozenFundLoadMoreListener(this), recordListView);

        // Triggers the refresh listener set above after 500 ms, so the first load starts without a
        // user gesture.
        refreshLayout.autoRefresh(500);
    }

    /**
     * 消息处理
     * @param message interface OnReceiveMessageListener中的方法
     */
    @Override
    public void handlerMessage(Message message) {
        switch (message.what) {
            case 0:
                // Replaces the whole list rather than appending, then sets the header total from
                // the same response.
                recordAdapter.setNewData(recordInfo.getDataList());
                totalMoneyText.setText(recordInfo.getTotal());
                refreshLayout.finishRefresh(true);
                break;
            case 10002:
                utils.Toast("网络连接失败", context);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name here must match the one in onResume so the analytics start and end events
        // pair up.
        MobclickAgent.onPageEnd("Y4-冻结记录页");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Y4-冻结记录页");
        MobclickAgent.onResume(this);
    }
}
