/*
 * Handles the expiry-list response for NewExpirydetailsFragment. A failure shows the message and
 * closes the refresh or load-more state. A success stores the parsed info, posts an
 * ExpiryOverflowEvent with its over flag and text, and then binds the data.
 */
package com.bellerix.yplan.fragment.mine;

import com.google.gson.Gson;
import com.bellerix.yplan.event.ExpiryOverflowEvent;
import com.bellerix.yplan.model.ExpriydetailsInfo;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class ExpiryListHttpCallback implements HttpUtilsForYPlan.HttpJavaCallBack
{
    final NewExpirydetailsFragment fragment;

    ExpiryListHttpCallback(NewExpirydetailsFragment fragment)
    {
        this.fragment = fragment;
    }
    @Override
    public void onHandleFailure(String message)
    {
        new Utils().Toast(message, fragment.getActivity());

        // Page 1 came from a refresh or a newly picked month. Any later page came from
        // LoadMoreListener, whose increment is undone here so the next load-more asks for the same
        // page again.
        if (fragment.pageNum == 1)
        {
            fragment.refreshLayout.finishRefresh();
        }
        else
        {
            fragment.pageNum--;
            fragment.adapter.loadMoreFail();
        }
    }

    @Override
    public void onHandleSuccess(String responseBean)
    {
        // A fresh Gson is built per response, while the message body is still extracted through
        // the fragment's gsonUtils.
        Gson gson = new Gson();
        fragment.info = gson.fromJson(fragment.gsonUtils.getMsg(responseBean), ExpriydetailsInfo.class);
        // A null parse result ends the refresh or load-more here, before the event is posted or
        // bindData runs.
        if (fragment.info == null)
        {
            fragment.finishLoadingOnError();
            return;
        }
        // Posted only for a non-null info, and before bindData runs.
        org.greenrobot.eventbus.EventBus.getDefault().post(new ExpiryOverflowEvent(fragment.info.getOverFlag(), fragment.info.getOverStr()));
        fragment.bindData();
    }
}
