/*
 * Turns a tap on a list row into a detail request. It reads the ListBean at the tapped position
 * from the adapter's data and passes its id and article id to the activity as strings.
 */
package com.bellerix.yplan.activity.mine;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellerix.yplan.model.InteractionMessageListBean;

class InteractionItemClickListener implements BaseQuickAdapter.OnItemClickListener
{

    final InteractionListActivity activity;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        InteractionMessageListBean.ListBean listbean = (InteractionMessageListBean.ListBean)adapter.getData().get(position);
        InteractionListActivity.accessRequestInteractionDetail(activity, String.valueOf(listbean.getId()), String.valueOf(listbean.getArticleId()));
    }

    InteractionItemClickListener(InteractionListActivity activity)
    {
        this.activity = activity;
    }
}
