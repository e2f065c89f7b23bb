/*
 * Shows a paged list of messages with pull-to-refresh and load-more. onCreate sets up the helpers,
 * then initView binds the adapter and refresh listener. initListeners binds load-more and starts a
 * refresh after 500 ms. loadMessages issues a GET whose path carries the verify code, page number
 * and message type, and MessageListCallback receives the reply. Results reach handlerMessage as
 * Handler messages. page and messages are package-visible so the helper classes in this package
 * can read and set them.
 */
package com.bellerix.yplan.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.adapter.UserMessageRecordAdapter;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.model.UserMessage;
import com.bellerix.yplan.service.UserInfoService;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_message_record)
public class MessageRecordActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener {
    @ViewInject(R.id.message_listview)
    private RecyclerView recordList;
    private UserMessageRecordAdapter adapter;
    HandlerUtils.HandlerHolder handler;
    @ViewInject(R.id.tv_header_title)
    private TextView titleView;
    @ViewInject(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * 1-based page number: page 1 replaces the list and higher pages append to it.
     */
    int page = 1;
    private String userId;
    private UserInfoService userService;
    private Context context;
    Gson gson;
    /**
     * Always 1 in this class; it fills the type path segment.
     */
    private int messageType = 1;
    List<UserMessage> messages;
    private Utils utils;

    @Event(R.id.iv_header_left)
    private void onClick(View v) {
        if (v.getId() == R.id.iv_header_left) {
            finish();
        }
    }

    public void initView() {
        adapter = new UserMessageRecordAdapter(new ArrayList<UserMessage>());
        recordList.setLayoutManager(new LinearLayoutManager(context));
        View emptyView = LayoutInflater.from(this).inflate(R.layout.messagerecord_no_data, null);
        adapter.setEmptyView(emptyView);
        recordList.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new MessageRefreshListener(this));
    }

    public void loadMessages() {
        // With page 2 the path ends in /page/2/type/1, after the mm segment that holds userId.
        String url = "https://www.finance-portal.example/papic/Member/Message/index/mm/"
                + userId +
                "/page/" + page +
                "/type/" + messageType;
        handler.sendEmptyMessage(10000);
        RequestParams params = new RequestParams(url);
        // Connect timeout of 30000 ms, that is 30 seconds.
        params.setConnectTimeout(30000);
        org.xutils.x.http().request(HttpMethod.GET, params, new MessageListCallback(this));
    }

    public void initListeners() {
        adapter.setOnLoadMoreListener(new MessageLoadMoreListener(this), recordList);
        // Starts a refresh after a 500 ms delay; onCreate sets handler and userId before calling
        // this.
        refreshLayout.autoRefresh(500);
    }

    /**
     * messages must be set by MessageListCallback before what 0 is posted.
     */
    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // A page-1 result replaces all rows. A later page is appended, and the adapter is
                // told whether more may follow: any rows give loadMoreComplete, while an empty
                // page gives loadMoreEnd(true), which ends load-more with the end footer hidden.
                if(page == 1){
                    adapter.setNewData(messages);
                }else {
                    adapter.addData(messages);
                    if(messages.size() > 0){
                        adapter.loadMoreComplete();
                    }else {
                        adapter.loadMoreEnd(true);
                    }
                }
                break;
            case 10002:
                // On failure the refresh stops. Past page 1 the page steps back, so a failure on
                // page 3 leaves page at 2, and the footer shows the load-more failure.
                refreshLayout.finishRefresh();
                if(page != 1){
                    page--;
                    adapter.loadMoreFail();
                }
                utils.Toast("网络连接失败",this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils = new Utils();
        context = this;
        messageType = 1;
        titleView.setText("历史公告");
        // The handler and utils exist before initListeners starts the first refresh, since the
        // result and failure paths use both.
        handler = new HandlerUtils.HandlerHolder(this);
        userService = new UserInfoServiceImpl(this);
        userId = userService.getVerifyCode();
        gson = new Gson();
        initView();
        initListeners();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen and returns true so the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("其他");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("其他");
        MobclickAgent.onResume(this);

    }
}
