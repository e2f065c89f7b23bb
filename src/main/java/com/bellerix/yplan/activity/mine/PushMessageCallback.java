/*
 * Handles the push-message list response: it stops the pull refresh, extracts the message part
 * through GsonUtils.getMsg and parses it into PushMessageListBean. Page 1 replaces the list and
 * shows the header tip, and later pages append. A failure rolls back page and marks load-more as
 * failed only after page 1.
 */
package com.bellerix.yplan.activity.mine;

import android.view.View;

import com.bellerix.yplan.R;
import com.bellerix.yplan.model.PushMessageListBean;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

/**
 * 后台返回结果处理类
 *
 */
class PushMessageCallback implements HttpUtilsForYPlan.HttpJavaCallBack {

    final PushMessageListActivity activity;

    PushMessageCallback(PushMessageListActivity activity) {

        this.activity = activity;
    }


    @Override
    public void onHandleSuccess(String result) {

        // The refresh is ended before parsing, so the gesture stops even if parsing or the list
        // update throws.
        activity.smartRefreshLayout.finishRefresh();
        GsonUtils gsonUtils = new GsonUtils();
        String msg = gsonUtils.getMsg(result);
        activity.pushMessageBean = activity.gson.fromJson(msg, PushMessageListBean.class);
        // A null bean or an empty list calls loadMoreEnd; on page 1 the current data is cleared first.
        if (null != activity.pushMessageBean && activity.pushMessageBean.getList().size() > 0) {
            if (activity.page == 1) {
                if (activity.pushMessageBean.getList().size() != 0) {
                    activity.headerView.findViewById(R.id.head_tip).setVisibility(View.VISIBLE);
                }
                activity.adapter.setNewData(activity.pushMessageBean.getList());
            } else {
                activity.adapter.addData(activity.pushMessageBean.getList());
            }
            activity.adapter.loadMoreComplete();
        } else {
            if (activity.page == 1) {
                activity.adapter.setNewData(null);
            }
            activity.adapter.loadMoreEnd();
        }


    }

    @Override
    public void onHandleFailure(String message) {
        activity.smartRefreshLayout.finishRefresh();
        // A page-1 failure only stops the refresh; the list and the page number stay unchanged.
        if (activity.page > 1) {
            activity.page--;
            activity.adapter.loadMoreFail();
        }
    }


}
