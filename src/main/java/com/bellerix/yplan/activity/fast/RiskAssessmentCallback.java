/*
 * Decides what follows a risk-assessment query. The body is parsed into RiskAssessmentInfo. Status
 * "0" shows an AssessmentDialog with its word, while anything else continues to the activity's
 * credit check.
 */
package com.bellerix.yplan.activity.fast;

import android.text.TextUtils;

import com.bellerix.yplan.model.RiskAssessmentInfo;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.widget.dialog.AssessmentDialog;

class RiskAssessmentCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final FastInvestmentBuyActivity activity;

    RiskAssessmentCallback(FastInvestmentBuyActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onHandleSuccess(String result){
        RiskAssessmentInfo riskAssessmentInfo = activity.gson.fromJson(new GsonUtils().getMsg(result), RiskAssessmentInfo.class);
        // The status is compared as a string with TextUtils.equals, so a null status does not
        // match "0" and also leads to requestCreditCheck.
        if (TextUtils.equals(riskAssessmentInfo.getStatus(),"0")){
            new AssessmentDialog(activity.context,riskAssessmentInfo.getWord()).show();
        }else {
            activity.requestCreditCheck();
        }
    }
    @Override
    public void onHandleFailure(String msg) {
        new Utils().Toast(msg, activity.context);
    }
}
