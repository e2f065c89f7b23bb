/*
 * Applies one page of interaction messages to the list, and both outcomes end the refresh
 * animation.
 */
package com.bellerix.yplan.activity.mine;

import com.bellerix.yplan.model.InteractionMessageListBean;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class InteractionListCallback
    implements HttpUtilsForYPlan.HttpJavaCallBack
{

    final InteractionListActivity activity;

    @Override
    public void onHandleFailure(String message)
    {
        activity.refreshLayout.finishRefresh();
        // When a later page fails, pageNo steps back by one and the footer shows a load failure,
        // so the next load-more asks for the same page again. A first-page failure changes
        // nothing.
        if (activity.pageNo > 1)
        {
            activity.pageNo--;
            activity.adapter.loadMoreFail();
        }
    }

    @Override
    public void onHandleSuccess(String result)
    {
        activity.refreshLayout.finishRefresh();
        activity.messageList = activity.gson.fromJson(new GsonUtils().getMsg(result), InteractionMessageListBean.class);
        // A null bean or an empty list ends paging through loadMoreEnd. Otherwise page 1 replaces
        // the adapter data and later pages append; for example, page 2 adds its rows after those
        // of page 1.
        if (activity.messageList != null && activity.messageList.getList().size() > 0)
        {
            if (activity.pageNo == 1)
            {
                activity.adapter.setNewData(activity.messageList.getList());
            } else
            {
                activity.adapter.addData(activity.messageList.getList());
            }
            activity.adapter.loadMoreComplete();
            return;
        } else
        {
            activity.adapter.loadMoreEnd();
            return;
        }
    }

    InteractionListCallback(InteractionListActivity activity)
    {
        this.activity = activity;
    }
}
