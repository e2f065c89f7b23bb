/*
 * Handles the main cumulative income reply for CumulativeincomeActivity. A failure shows the
 * message as a toast, and a success parses the msg part into the activity's bean and then calls
 * bindData.
 */
package com.bellerix.yplan.activity.mine;

import com.bellerix.yplan.model.CumulativeincomeBean;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class CumulativeincomeLoadCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final CumulativeincomeActivity activity;

    CumulativeincomeLoadCallback(CumulativeincomeActivity cumulativeincomeActivity) {
        this.activity = cumulativeincomeActivity;
    }

    @Override
    public void onHandleFailure(String message) {
        this.activity.utils.Toast(message, this.activity.context);
    }

    @Override
    public void onHandleSuccess(String result) {
        // bean is assigned before bindData so the binding uses this reply. A null from fromJson is
        // passed on unchecked.
        this.activity.bean = this.activity.gson.fromJson(this.activity.gsonUtils.getMsg(result), CumulativeincomeBean.class);
        this.activity.bindData();
    }
}
