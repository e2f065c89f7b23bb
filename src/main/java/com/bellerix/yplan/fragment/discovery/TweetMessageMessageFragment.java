/*
 * Shows a paged list of messages with pull-to-refresh and load-more. loadMessages sends the
 * current page, type "0" and the user's code, and MessageResponseCallback gets the reply. Results
 * reach the screen through handlerMessage, keyed by msg.what: 0 for data, 10002 and 10003 for
 * failures. page and allTweetMessageList are the state shared between the request side and
 * handlerMessage. onCreateView must run setupMessageList before setupRefresh, which attaches to
 * messageAdapter.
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
import com.bellerix.yplan.adapter.MessageAdapter;
import com.bellerix.yplan.base.ApiPaths;
import com.bellerix.yplan.base.BaseFragment;
import com.bellerix.yplan.base.ObjectKeys;
import com.bellerix.yplan.model.TweetMessage_message;
import com.bellerix.yplan.service.user.UserInfoServiceImpl;
import com.bellerix.yplan.utils.HandlerUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TweetMessageMessageFragment extends BaseFragment implements HandlerUtils.OnReceiveMessageListener {

    /**
     * Created in onCreateView with this fragment as its listener, so the messages it gets are
     * passed to handlerMessage.
     */
    HandlerUtils.HandlerHolder handlerHolder;
    Context mContext;
    TweetMessageActivity activity;
    SmartRefreshLayout refreshLayout;
    RecyclerView mRecyclerView;

    private MessageAdapter messageAdapter;
    Utils commendUtils;
    private String userMmCode;
    Gson gson;

    /**
     * Items of the page just loaded. handlerMessage uses them to replace or extend the list
     * depending on page.
     */
    List<TweetMessage_message> allTweetMessageList;
    /**
     * Page number starting at 1. Page 1 replaces the list and higher pages append to it. A failed
     * load past page 1 steps it back by one, e.g. 3 becomes 2.
     */
    int page = 1;


    public void setupMessageList() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        messageAdapter = new MessageAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(messageAdapter);
        // The adapter shows this view whenever the list has no items.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.tweet_emy, null);
        TextView tv = emptyView.findViewById(R.id.tv);
        tv.setText("暂无消息");
            messageAdapter.setEmptyView(emptyView);
     }

        /**
         * Creates a new HttpUtilsForYPlan for each request, and reads page at the moment of the
         * call.
         */
        public void loadMessages() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("page", page);
            params.put("type", "0");
            params.put("mm", userMmCode);

            HttpUtilsForYPlan httpUtils = new HttpUtilsForYPlan(mContext);
            httpUtils.sendJavaNoLoading(
                    ObjectKeys.nonmajorKey,
                    ApiPaths.messageIndex,
                    params,
                    new MessageResponseCallback(this)
            );
        }

        public void setupRefresh() {
        refreshLayout.setOnRefreshListener(new MessageRefreshListener(this));
            messageAdapter.setOnLoadMoreListener(new MessageLoadMoreListener(this), mRecyclerView);
            // Starts the first load after 500 ms through the refresh listener set above.
            refreshLayout.autoRefresh(500);
        }



        @Override
        public void handlerMessage(Message msg) {
        switch (msg.what) {
            // On success, page 1 replaces the list and later pages append to it. An empty later
            // page ends load-more; otherwise load-more completes. finishRefresh(true) runs in both
            // cases.
            case 0:
                        refreshLayout.finishRefresh(true);
                        if (page == 1) {
                            messageAdapter.setNewData(allTweetMessageList);
                         } else {
                            messageAdapter.addData(allTweetMessageList);
                            if (allTweetMessageList.size() != 0 && allTweetMessageList != null) {
                                messageAdapter.loadMoreComplete();
                            } else {
                                messageAdapter.loadMoreEnd(true);
                                 }
                        }
                          break;

                   // A network failure finishes the refresh with false and, past page 1, steps
                   // the page back and fails the load-more, then shows a toast. 10003 does the
                   // same silently.
                   case 10002:

                    refreshLayout.finishRefresh(false);
                        if (page != 1) {
                            page--;
                            messageAdapter.loadMoreFail();
                        }
                        commendUtils.Toast("网络连接失败", activity);
                        break;

                    case 10003:
                    refreshLayout.finishRefresh(false);
                        if (page != 1) {
                            page--;
                            messageAdapter.loadMoreFail();
                        }
                        break;

                    default:
                        break;
                    }
                    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tweetmessage_message, null);
        handlerHolder = new HandlerUtils.HandlerHolder(this);
        mRecyclerView = view.findViewById(R.id.message_listview);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        mContext = getActivity();
        // The cast requires the host to be a TweetMessageActivity; any other host throws a
        // ClassCastException.
        activity = (TweetMessageActivity) getActivity();
        commendUtils = new Utils();
        UserInfoServiceImpl userService = new UserInfoServiceImpl(mContext);
        // This code is sent as "mm" with every message request.
        userMmCode = userService.getVerifyCode();
        gson = new Gson();
        setupMessageList();
         setupRefresh();
        return view;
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A pager may call this before onCreateView, so the null check skips the refresh until the
        // view exists. After that, the list reloads each time the page becomes visible.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            if (refreshLayout!= null) {
                refreshLayout.autoRefresh();
            }
        }
    }
}
