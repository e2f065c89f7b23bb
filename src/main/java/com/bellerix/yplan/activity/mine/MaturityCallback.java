/*
 * Handles the reply for MaturityActitvy: on success it parses the payload into a MaturiyBean and
 * pushes its list and three totals into the activity's adapter and header views.
 */
package com.bellerix.yplan.activity.mine;

import com.bellerix.yplan.model.MaturiyBean;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class MaturityCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final MaturityActitvy activity;

    MaturityCallback(MaturityActitvy activity){
        this.activity = activity;
    }

    @Override
    public void onHandleSuccess(String result) {
        String msg = activity.gsonUtils.getMsg(result);
        // The string returned by getMsg, not the raw result, is what gets parsed.
        activity.maturityBean = activity.gson.fromJson(msg,MaturiyBean.class);
        activity.adapter.setNewData(activity.maturityBean.getList());
        activity.allFundView.setText(activity.maturityBean.getTotaleAllFund());
        activity.incomeView.setText(activity.maturityBean.getTotalincome());
        activity.refundView.setText(activity.maturityBean.getTotaleFund());
    }

    @Override
    public void onHandleFailure(String error) {

    }
}
