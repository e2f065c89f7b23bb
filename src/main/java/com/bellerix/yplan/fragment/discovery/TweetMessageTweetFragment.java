/*
 * Shows tweets from the push endpoint as a paged list with pull-to-refresh and load-more.
 * onCreateView inflates the views, builds the adapter in setupList, and then wires refresh and
 * paging in setupRefresh. loadTweets sends the current page number to the push API with a
 * TweetListCallback. handlerMessage acts on the handler's message codes and reads the page and
 * tweets fields: page 1 replaces the list, later pages append, and failures roll the page back.
 */
package com.bellerix.yplan.fragment.discovery;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.mine.TweetMessageActivity;
import com.bellerix.yplan.adapter.TweetAdapter;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseFragment;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.model.TweetMessage_Tweet;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TweetMessageTweetFragment extends BaseFragment implements HandlerUtils.OnReceiveMessageListener {

    TweetMessageActivity activity;
    private View rootView;
    Context context;

    Utils utils;
    /**
     * Delivers messages to handlerMessage, which this fragment implements as the listener.
     */
    HandlerUtils.HandlerHolder handlerHolder;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    private TweetAdapter adapter;

    /**
     * Sent as the page parameter by loadTweets. handlerMessage treats 1 as a full reload and any
     * higher page as an append.
     */
    int page =1;    // 页数
    /**
     * The latest page of results read by handlerMessage. A null or empty list past page 1 ends
     * paging.
     */
    List<TweetMessage_Tweet> tweets;

    Gson gson;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        rootView = inflater.inflate(R.layout.fragment_tweetmessage_tweet,container,false);

        // context and activity both come from getActivity() and are kept for the view's lifetime.
        context = getActivity();

        recyclerView = (RecyclerView) rootView.findViewById(R.id.tweet_listview);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);

        activity = (TweetMessageActivity) getActivity();
        utils = new Utils();
        gson = new Gson();
        handlerHolder = new HandlerUtils.HandlerHolder(this);

        // setupList must run first, because setupRefresh attaches the load-more listener to the
        // adapter that setupList creates.
        setupList();
        setupRefresh();

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void setUserVisibleHint(boolean visibleToUser) {
        super.setUserVisibleHint(visibleToUser);
        if (visibleToUser) {
            // This hint can arrive before onCreateView, while refreshLayout is still null. In that
            // case the first load comes from the delayed autoRefresh in setupRefresh.
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // A first-page result replaces all rows and returns without touching the load-more
                // state.
                if (page==1){
                    refreshLayout.finishRefresh();
                    adapter.setNewData(tweets);
                    return;
                }
                // A later page appends only a non-null list. Paging then ends if the list was null
                // or empty; otherwise the load is marked complete so another page can be
                // requested.
                if (tweets != null) {
                    adapter.addData(tweets);
                }
                if ((this.tweets != null && this.tweets.size() != 0)) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd(true);
                }
                break;
            // Both codes release the refresh layout and, past page 1, step the page back and end
            // the load-more state; 10002 also shows a network failure toast.
            case 10003:
                refreshLayout.finishRefresh();
                if (page != 1) {
                    page--;
                    adapter.loadMoreFail();
                }
                break;
            case 10002:
                refreshLayout.finishRefresh();
                if (page != 1) {
                    page--;
                    adapter.loadMoreFail();
                }
                utils.Toast("网络连接失败", activity);
                break;
        }

    }

    /**
     *  初始化列表
     */
    public void setupList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new TweetAdapter(new ArrayList<>());
        this.recyclerView.setAdapter(adapter);
        // Inflated with no parent; the adapter shows it while it has no rows.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.tweet_emy, null);
        TextView tv = emptyView.findViewById(R.id.tv);
        tv.setText("暂无推文");
        adapter.setEmptyView(emptyView);
    }

    /**
     *  加载推文
     */
    public void loadTweets(){
        HashMap<String, Object> dataMap = new HashMap<>();
        // Only the page number is sent, and the reply goes to a TweetListCallback that holds this
        // fragment.
        dataMap.put("page", page);
        HttpUtilsForYPlan httpUtilsForYPlan = new HttpUtilsForYPlan(context);
        httpUtilsForYPlan.sendJavaNoLoading(ObjectKeys.nonmajorKey, ApiPaths.push, dataMap, new TweetListCallback(this));
    }

    /**
     * 刷新
     */
    public void setupRefresh(){
        // 下拉刷新
        refreshLayout.setOnRefreshListener(new TweetRefreshListener(this));

        // 上拉加载更多
        this.adapter.setOnLoadMoreListener(new TweetLoadMoreListener(this), this.recyclerView);

        // The first page is requested through the refresh listener set above, after a 500 ms delay
        // once the views are built.
        refreshLayout.autoRefresh(500);
    }

}
