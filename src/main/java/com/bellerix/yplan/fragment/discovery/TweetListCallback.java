/*
 * Passes the tweet-list result to the fragment through its tweets field and signals its handler
 * with bare message codes, so no data rides on the message itself.
 */
package com.bellerix.yplan.fragment.discovery;

import com.bellerix.yplan.model.TweetMessage_Tweet;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Takes one page of tweets into the fragment and posts 0; a refused request posts 10003.
 */
class TweetListCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final TweetMessageTweetFragment fragment;

    TweetListCallback(TweetMessageTweetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHandleFailure(String message) {
        fragment.handlerHolder.sendEmptyMessage(10003);
    }

    @Override
    public void onHandleSuccess(String result) {
        // The field is replaced, not appended to, and it is set before message 0 is sent so the
        // handler sees the new page.
        fragment.tweets = fragment.gson.fromJson(new GsonUtils().getMsg(result), new TypeToken<List<TweetMessage_Tweet>>() {
        }.getType());
        fragment.handlerHolder.sendEmptyMessage(0);
    }
}
