/*
 * Handles the risk-assessment reply for automatic bidding. A failure message is toasted. On
 * success the parsed status decides between showing an assessment dialog with the returned text
 * and opening the automatic-bid screen.
 */
package com.bellerix.yplan.fragment.investment;

import android.content.Intent;
import android.text.TextUtils;

import com.bellerix.yplan.activity.automaitc.AutomaticBidAvtivity;
import com.bellerix.yplan.model.RiskAssessmentInfo;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.widget.dialog.AssessmentDialog;

class AutoBidRiskAssessmentCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final AutoBidCheckListener outer;

    AutoBidRiskAssessmentCallback(AutoBidCheckListener outer) {
        this.outer = outer;
    }

    @Override
    public void onHandleFailure(String msg) {
        new Utils().Toast(msg, outer.fragment.getActivity());
    }

    @Override
    public void onHandleSuccess(String data) {
        RiskAssessmentInfo testInfo = outer.fragment.gson.fromJson(new GsonUtils().getMsg(data), RiskAssessmentInfo.class);
        // TextUtils.equals accepts a null status, which does not match "0" and so falls through to
        // opening the screen.
        if (TextUtils.equals(testInfo.getStatus(), "0")) {
            new AssessmentDialog(outer.fragment.getActivity(), testInfo.getWord()).show();
            return;
        }
        // Request code 0 sends the result back to the fragment's onActivityResult.
        outer.fragment.startActivityForResult(new Intent(outer.fragment.getActivity(), AutomaticBidAvtivity.class), 0);
    }
}
