package com.bellerix.yplan.fragment.discovery;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Load more on the tweet list: asks for the next page.
 */
class TweetLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final TweetMessageTweetFragment fragment;

    TweetLoadMoreListener(TweetMessageTweetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        fragment.page++;
        fragment.loadTweets();
    }
}
