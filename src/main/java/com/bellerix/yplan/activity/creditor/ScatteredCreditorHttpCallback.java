package com.bellerix.yplan.activity.creditor;

import com.bellerix.yplan.model.ScatterdCreditorListBean;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class ScatteredCreditorHttpCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final ScatteredCreditorListActivity activity;

    ScatteredCreditorHttpCallback(ScatteredCreditorListActivity scatteredCreditorListActivity) {
        this.activity = scatteredCreditorListActivity;
    }

    @Override
    public void onHandleSuccess(String jsonString) {
        // Replaces listBean with the parsed payload; message 0 then tells the handler to apply it.
        this.activity.listBean = this.activity.gson.fromJson(this.activity.gsonUtils.getMsg(jsonString), ScatterdCreditorListBean.class);
        this.activity.handlerHolder.sendEmptyMessage(0);
    }

    @Override
    public void onHandleFailure(String failure) {
        // Failure shows the message as a toast and, past page 1, steps the page back and ends the
        // load-more state; listBean stays unchanged.
        if (this.activity.page != 1) {
            this.activity.page--;
            this.activity.adapter.loadMoreFail();
        }
        this.activity.utils.Toast(failure, this.activity.context);
    }
}
