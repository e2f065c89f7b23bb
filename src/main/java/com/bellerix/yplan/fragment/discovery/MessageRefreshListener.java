/*
 * Puts the fragment's page counter back to 1 and reloads messages; MessageLoadMoreListener
 * increments the same counter, so the two listeners share one paging state on the fragment.
 */
package com.bellerix.yplan.fragment.discovery;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pull to refresh on the message list: starts again from page 1.
 */
class MessageRefreshListener implements OnRefreshListener {
    final TweetMessageMessageFragment fragment;

    MessageRefreshListener(TweetMessageMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        fragment.page = 1;
        fragment.loadMessages();
    }
}
