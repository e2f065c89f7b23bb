/*
 * Handles the risk-assessment result requested by RiskCheckListener. Status "0" shows an
 * AssessmentDialog with the returned word, any other status opens AutomaticInvestmentActivity, and
 * a failed request shows the message as a toast.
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

class RiskAssessmentCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final RiskCheckListener checkListener;

    RiskAssessmentCallback(RiskCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    @Override
    public void onHandleSuccess(String value) {
        RiskAssessmentInfo riskAssessmentInfo = checkListener.fragment.gson.fromJson(new GsonUtils().getMsg(value), RiskAssessmentInfo.class);
        // A null status does not equal "0", so it also opens the investment screen.
        if (TextUtils.equals(riskAssessmentInfo.getStatus(), "0")) {
            new AssessmentDialog(checkListener.fragment.getActivity(), riskAssessmentInfo.getWord()).show();
        } else {
            // Started through the fragment with request code 0, so the result returns to the
            // fragment's onActivityResult.
            checkListener.fragment.startActivityForResult(new Intent(checkListener.fragment.context, AutomaticInvestmentActivity.class), 0);
        }
    }

    @Override
    public void onHandleFailure(String value) {
        new Utils().Toast(value, checkListener.fragment.getActivity());
    }
}
