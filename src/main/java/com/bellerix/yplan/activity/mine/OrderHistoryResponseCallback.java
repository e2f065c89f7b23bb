/*
 * Handles responses for the paged order-history list of MyReservationActivity. Page 1 replaces the
 * adapter data and ends the pull-to-refresh. Later pages append rows and complete load-more, or
 * end it when no rows come back. A failure or a null parse only finishes the refresh on page 1; on
 * later pages it decrements pageNumber and marks load-more failed.
 */
package com.bellerix.yplan.activity.mine;

import com.google.gson.Gson;
import com.bellerix.yplan.model.OrderHistoryInfo;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

/**
 * 历史预定数据
 */
class OrderHistoryResponseCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final MyReservationActivity activity;

    OrderHistoryResponseCallback(MyReservationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleFailure(String errorMsg) {
        new Utils().Toast(errorMsg, activity);
        if (activity.pageNumber == 1){
            activity.refreshLayout.finishRefresh();
        }else{
            // For example, a failed request while pageNumber is 3 leaves it at 2.
            activity.pageNumber--;
            activity.orderHistoryAdapter.loadMoreFail();
        }
    }

    @Override
    public void onHandleSuccess(String responseString) {

        // The payload is the part extracted by gsonUtils.getMsg, and the parsed result is stored
        // on the activity even when it is null.
        OrderHistoryInfo info = new Gson().fromJson(activity.gsonUtils.getMsg(responseString), OrderHistoryInfo.class);
        activity.orderHistoryInfo = info;
        if (info == null){
            if (activity.pageNumber == 1){
                activity.refreshLayout.finishRefresh();
            }else{
                activity.pageNumber--;
                activity.orderHistoryAdapter.loadMoreFail();
            }
            return;
        }

        if (activity.pageNumber == 1){
            activity.orderHistoryAdapter.setNewData(activity.orderHistoryInfo.getHistoryList());
            activity.refreshLayout.finishRefresh();
        }else{
            // On a later page, a null or empty list means there are no more rows, so load-more is
            // ended rather than completed.
            if (activity.orderHistoryInfo.getHistoryList() != null && activity.orderHistoryInfo.getHistoryList().size() > 0){
                activity.orderHistoryAdapter.addData(activity.orderHistoryInfo.getHistoryList());
                activity.orderHistoryAdapter.loadMoreComplete();
            }else{
                activity.orderHistoryAdapter.loadMoreEnd();
            }
        }
    }
}
