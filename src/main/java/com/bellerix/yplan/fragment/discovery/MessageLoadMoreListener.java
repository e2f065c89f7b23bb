package com.bellerix.yplan.fragment.discovery;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Load more on the message list: asks for the next page.
 */
class MessageLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    final TweetMessageMessageFragment fragment;

    MessageLoadMoreListener(TweetMessageMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        fragment.page++;
        fragment.loadMessages();
    }
}
