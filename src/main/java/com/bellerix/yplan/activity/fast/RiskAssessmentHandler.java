/*
 * Decides from the risk-assessment reply whether the buy flow continues. The message payload is
 * parsed into a RiskAssessmentInfo. Status "0" shows an AssessmentDialog with the reply's word
 * text and stops there. Any other status goes on to the activity's queryCredit, and a failure
 * toasts through a new Utils.
 */
package com.bellerix.yplan.activity.fast;

import android.text.TextUtils;

import com.bellerix.yplan.model.RiskAssessmentInfo;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.widget.dialog.AssessmentDialog;

class RiskAssessmentHandler implements HttpUtilsForYPlan.HttpJavaCallBack{
    final FastInvestmentBespeakBuyActivity activity;
    RiskAssessmentHandler(FastInvestmentBespeakBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleSuccess(String content) {
        RiskAssessmentInfo assessment = activity.gson.fromJson(new GsonUtils().getMsg(content), RiskAssessmentInfo.class);//接口数据
        // The status is compared as a string, so a null or missing status is not equal to "0" and
        // leads to queryCredit.
        if (TextUtils.equals(assessment.getStatus(), "0")) {//显示测评提示对话框
            AssessmentDialog assessmentDialog = new AssessmentDialog(activity.context, assessment.getWord());
            assessmentDialog.show();
        } else {
            activity.queryCredit();
        }
    }

    @Override
    public void onHandleFailure(String msg) {
        new Utils().Toast(msg, activity.context);
    }
}
