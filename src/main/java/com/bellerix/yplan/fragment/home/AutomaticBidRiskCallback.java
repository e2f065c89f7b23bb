/*
 * Handles the risk-assessment result for automatic bidding. The response is parsed into
 * RiskAssessmentInfo. Status "0" shows an AssessmentDialog with the returned word, any other
 * status starts AutomaticBidAvtivity, and a failed request shows the message as a toast.
 */
package com.bellerix.yplan.fragment.home;

import android.content.Intent;
import android.text.TextUtils;

import com.bellerix.yplan.activity.automaitc.AutomaticBidAvtivity;
import com.bellerix.yplan.model.RiskAssessmentInfo;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.widget.dialog.AssessmentDialog;

class AutomaticBidRiskCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final AutomaticBidCheckListener owner;

    AutomaticBidRiskCallback(AutomaticBidCheckListener owner) {
        this.owner = owner;
    }

    @Override
    public void onHandleSuccess(String value) {
        // GsonUtils.getMsg unwraps the payload first, and the fragment's shared Gson instance then
        // parses it.
        RiskAssessmentInfo riskAssessmentInfo = owner.owner.fragment.gson.fromJson(new GsonUtils().getMsg(value), RiskAssessmentInfo.class);
        // TextUtils.equals accepts a null status, which does not equal "0", so it takes the else
        // branch and opens the bidding screen.
        if (TextUtils.equals(riskAssessmentInfo.getStatus(), "0")) {
            new AssessmentDialog(owner.owner.fragment.getActivity(), riskAssessmentInfo.getWord()).show();
        } else {
            Intent mAutomaticBidAvtIntent = new Intent(owner.owner.fragment.context, AutomaticBidAvtivity.class);
            owner.owner.fragment.context.startActivity(mAutomaticBidAvtIntent);
        }
    }

    @Override
    public void onHandleFailure(String value) {
        new Utils().Toast(value, owner.owner.fragment.getActivity());
    }
}
