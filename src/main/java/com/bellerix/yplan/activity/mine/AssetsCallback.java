/*
 * Handles the asset allocation response, and both outcomes stop the pull-to-refresh animation
 * first. Failure then shows the message as a toast, while success parses the message part into
 * activity.assetAllocation and redraws through updateView.
 */
package com.bellerix.yplan.activity.mine;

import com.google.gson.Gson;
import com.bellerix.yplan.model.AssetAllocationBean;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

/**
 * 资产数据请求回调。
 */
class AssetsCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final MyAssetsActivity activity;

    AssetsCallback(MyAssetsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleFailure(String message) {
        activity.refreshLayout.finishRefresh();
        new Utils().Toast(message,activity.context);
    }

    @Override
    public void onHandleSuccess(String result) {
        activity.refreshLayout.finishRefresh();
        Gson gson = new Gson();
        // updateView reads assetAllocation, so this assignment has to come before it.
        activity.assetAllocation = gson.fromJson(new GsonUtils().getMsg(result),AssetAllocationBean.class);
        activity.updateView();
    }
}
