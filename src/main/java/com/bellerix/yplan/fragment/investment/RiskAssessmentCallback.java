/*
 * Handles the risk-assessment reply started by RiskAssessmentCheckedListener. A status of "0"
 * shows an AssessmentDialog with the reply's word text, and any other status opens
 * AutomaticInvestmentActivity for a result.
 */
package com.bellerix.yplan.fragment.investment;

import android.content.Intent;
import android.text.TextUtils;

import com.bellerix.yplan.activity.automaitc.AutomaticInvestmentActivity;
import com.bellerix.yplan.model.RiskAssessmentInfo;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.widget.dialog.AssessmentDialog;

class RiskAssessmentCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
        final RiskAssessmentCheckedListener parent;

        RiskAssessmentCallback(RiskAssessmentCheckedListener riskAssessmentCheckedListener) {
            this.parent = riskAssessmentCheckedListener;
        }

        @Override
        public void onHandleFailure(String errorMessage) {
            // A failure shows the message through the host activity and does nothing else.
            new Utils().Toast(errorMessage, parent.fragment.getActivity());
        }

        @Override
        public void onHandleSuccess(String resultMessage) {
            // Parses the payload that GsonUtils.getMsg extracts from the reply.
            RiskAssessmentInfo riskAssessmentInfo = parent.fragment.gson.fromJson(new GsonUtils().getMsg(resultMessage), RiskAssessmentInfo.class);
            // TextUtils.equals accepts null, so a missing status falls to the else branch and
            // opens the page.
            if (TextUtils.equals(riskAssessmentInfo.getStatus(), "0")) {
                AssessmentDialog dialog = new AssessmentDialog(parent.fragment.getActivity(), riskAssessmentInfo.getWord());
                dialog.show();
            } else {
                // Started from the fragment with request code 0, so the result comes back to this
                // fragment.
                parent.fragment.startActivityForResult(new Intent(parent.fragment.context, AutomaticInvestmentActivity.class), 0);
            }
        }
    }
