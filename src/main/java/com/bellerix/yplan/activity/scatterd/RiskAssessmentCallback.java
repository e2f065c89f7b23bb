/*
 * Handles the risk-assessment reply before a purchase. Status "0" shows an assessment dialog with
 * the server's word and stops there. Any other status stores the encoded copy count and starts the
 * credit check. On failure it toasts the message.
 */
package com.bellerix.yplan.activity.scatterd;

import android.text.TextUtils;

import com.bellerix.yplan.model.RiskAssessmentInfo;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.widget.dialog.AssessmentDialog;

class RiskAssessmentCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final ScatteredProductBuyActivity activity;

    RiskAssessmentCallback(ScatteredProductBuyActivity scatteredProductBuyActivity) {
        this.activity = scatteredProductBuyActivity;
    }

    @Override
    public void onHandleFailure(String msg) {
        new Utils().Toast(msg,activity.context);

    }

    @Override
    public void onHandleSuccess(String result) {
        RiskAssessmentInfo riskAssessmentInfo = activity.gson.fromJson(new GsonUtils().getMsg(result), RiskAssessmentInfo.class);
        if (TextUtils.equals(riskAssessmentInfo.getStatus(), "0")) {
            new AssessmentDialog(activity.context,riskAssessmentInfo.getWord()).show();
        }else{
            // Commas are stripped before encoding, so "1,000" is encoded as "1000". The value is
            // stored in buyCopies before requestCreditCheck is called.
            activity.buyCopies = activity.utils.setEncode(activity.copiesEdit.getText().toString().replace(",", ""));
            activity.requestCreditCheck();
        }
    }
}
