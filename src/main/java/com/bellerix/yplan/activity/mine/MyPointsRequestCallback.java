package com.bellerix.yplan.activity.mine;

import com.google.gson.Gson;
import com.bellerix.yplan.model.MypointsBean;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class MyPointsRequestCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final MyPointsActivity activity;

    MyPointsRequestCallback(MyPointsActivity myPointsActivity) {
        this.activity = myPointsActivity;
    }

    @Override
    public void onHandleFailure(String message) {
        // Finishes the refresh, shows the server's failure text as a toast and, past page 1, steps
        // the page back and ends the load-more state.
        this.activity.refreshLayout.finishRefresh();
        if (this.activity.page != 1) {
            this.activity.page--;
            this.activity.adapter.loadMoreFail();
        }
        new Utils().Toast(message, this.activity.context);
    }

    @Override
    public void onHandleSuccess(String result) {
        // pointsInfo is replaced before updateData, so the view is bound from this response.
        this.activity.pointsInfo = new Gson().fromJson(this.activity.gsonUtils.getMsg(result), MypointsBean.class);
        this.activity.updateData();
    }
}
