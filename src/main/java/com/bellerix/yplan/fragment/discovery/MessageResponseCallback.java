/*
 * Passes the message-list result to the fragment through its allTweetMessageList field and signals
 * its handler with bare message codes, so no data rides on the message itself.
 */
package com.bellerix.yplan.fragment.discovery;

import com.bellerix.yplan.model.TweetMessage_message;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Takes one page of site messages into the fragment and posts 0; a refused request posts 10003.
 */
class MessageResponseCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final TweetMessageMessageFragment fragment;

    MessageResponseCallback(TweetMessageMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHandleFailure(String message) {
        fragment.handlerHolder.sendEmptyMessage(10003);
    }

    @Override
    public void onHandleSuccess(String result) {
        // Assigns a new list, replacing the field rather than appending to it, and sets it before
        // message 0 goes out so the handler finds it already set.
        fragment.allTweetMessageList = fragment.gson.fromJson(new GsonUtils().getMsg(result), new TypeToken<List<TweetMessage_message>>() {
        }.getType());
        fragment.handlerHolder.sendEmptyMessage(0);
    }
}
