/*
 * Last step of the home page's automatic-investment flow: AutomaticInvestmentCheckListener creates
 * it after its check passes and hands it to RiskAssessmentUtils.check, and it reaches the
 * fragment's gson, activity and context only through that listener.
 */
package com.bellerix.yplan.fragment.home;

import android.content.Intent;
import android.text.TextUtils;

import com.bellerix.yplan.activity.automaitc.AutomaticInvestmentActivity;
import com.bellerix.yplan.model.RiskAssessmentInfo;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.widget.dialog.AssessmentDialog;

/** 风险测评结果回调：未测评时弹窗，否则进入自动投标 */
class AutomaticInvestmentRiskCallback implements HttpUtilsForYPlan.HttpJavaCallBack {

    final AutomaticInvestmentCheckListener listener;

    AutomaticInvestmentRiskCallback(AutomaticInvestmentCheckListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the failure message as given; nothing is retried.
     */
    @Override
    public void onHandleFailure(String msg) {
        new Utils().Toast(msg, listener.fragment.getActivity());
    }

    @Override
    public void onHandleSuccess(String data) {
        // Parses the unwrapped payload into a single RiskAssessmentInfo, whose status and word
        // decide the branch below.
        RiskAssessmentInfo riskAssessmentInfo = listener.fragment.gson.fromJson(new GsonUtils().getMsg(data), RiskAssessmentInfo.class);
        // Only status "0" shows the assessment dialog. Any other status, including null, opens
        // automatic investment.
        if (TextUtils.equals(riskAssessmentInfo.getStatus(), "0")) {
            new AssessmentDialog(listener.fragment.getActivity(), riskAssessmentInfo.getWord()).show();
        } else {
            // Starts from the fragment's context rather than getActivity(), unlike the dialog
            // branch, and passes no extras and no request code.
            Intent intent = new Intent(listener.fragment.context, AutomaticInvestmentActivity.class);
            listener.fragment.context.startActivity(intent);
        }
    }
}
