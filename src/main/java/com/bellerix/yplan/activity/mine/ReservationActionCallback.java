/*
 * Handles the reply to a reservation action request. A network failure toasts the error text; a
 * reply that arrives is checked with gsonUtils.getStatus before deciding whether to refresh the
 * list.
 */
package com.bellerix.yplan.activity.mine;

import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

/**
 * 请求结果回调，成功后刷新列表
 */
class ReservationActionCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final MyReservationActivity activity;

    ReservationActionCallback(MyReservationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleFailure(String errorMsg) {
        new Utils().Toast(errorMsg, activity);
    }

    @Override
    public void onHandleSuccess(String responseString) {
        int status = activity.gsonUtils.getStatus(responseString);
        // Only status 0 calls refreshLayout.autoRefresh(); any other status shows the server's message and
        // leaves the list unchanged.
        if (status == 0) {
            activity.refreshLayout.autoRefresh();
        } else {
            String msg = activity.gsonUtils.getMsgInfo(responseString);
            new Utils().Toast(msg, activity);
        }
    }
}
