/*
 * Parses buy information for ScatterZrBuyNewActivity into zrBuyInfo and posts 10001 so the
 * activity's handler fills the screen. A failure only shows a toast, and zrBuyInfo keeps its
 * earlier value.
 */
package com.bellerix.yplan.activity.scatterd;

import com.bellerix.yplan.model.ScatterZrBuyInfo;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class ScatterZrBuyInfoCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final ScatterZrBuyNewActivity activity;

    ScatterZrBuyInfoCallback(ScatterZrBuyNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleFailure(String msg) {
        activity.utils.Toast(msg, activity.context);
    }

    @Override
    public void onHandleSuccess(String result) {
        activity.zrBuyInfo = activity.gson.fromJson(activity.gsonUtils.getMsg(result), ScatterZrBuyInfo.class);
        activity.handlerHolder.sendEmptyMessage(10001);
    }
}
