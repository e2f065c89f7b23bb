/*
 * Asks NewExpirydetailsFragment for the next page when the adapter reaches the end of its list.
 */
package com.bellerix.yplan.fragment.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;

class LoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener
{
    final NewExpirydetailsFragment fragment;

    LoadMoreListener(NewExpirydetailsFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * 加载
     */
    @Override
    public void onLoadMoreRequested()
    {
        // Incremented before the request; ExpiryListHttpCallback decrements it again if the
        // request fails.
        fragment.pageNum = fragment.pageNum + 1;
        fragment.requestData();
    }
}
