/*
 * Parses the details reply into ScatterMainInfo on the activity and sends message 0 to its handler
 * 500 ms later. A failure toasts the message, sends nothing and leaves mainInfo unchanged.
 */
package com.bellerix.yplan.activity.scatterd;

import com.bellerix.yplan.model.ScatterMainInfo;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class ScatterdDetailsDataCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final ScatterdDetailsActivity activity;

    ScatterdDetailsDataCallback(ScatterdDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleSuccess(String result) {
        this.activity.mainInfo = this.activity.gson.fromJson(this.activity.gsonUtils.getMsg(result), ScatterMainInfo.class);
        this.activity.handlerHolder.sendEmptyMessageDelayed(0, 500L);
    }

    @Override
    public void onHandleFailure(String message) {
        this.activity.utils.Toast(message, this.activity);
    }
}
