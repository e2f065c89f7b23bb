/*
 * Reloads NewExpirydetailsFragment's list from the first page on pull-to-refresh.
 */
package com.bellerix.yplan.fragment.mine;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class RefreshListener implements OnRefreshListener
{
    final NewExpirydetailsFragment fragment;

    RefreshListener(NewExpirydetailsFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * 刷新
     *
     * @param refreshlayout 刷新控件
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout)
    {
        // On failure, ExpiryListHttpCallback uses pageNum 1 to decide to finish the refresh rather
        // than the load-more.
        fragment.pageNum = 1;
        fragment.requestData();
    }
}
