/*
 * Handles the risk-assessment check that comes before a transfer order is placed. A failure shows
 * the server message, and a success either shows the assessment dialog or calls submitOrder.
 */
package com.bellerix.yplan.activity.scatterd;

import android.text.TextUtils;

import com.bellerix.yplan.model.RiskAssessmentInfo;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.widget.dialog.AssessmentDialog;

class ScatterZrRiskAssessmentCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final ScatterZrBuyNewActivity activity;

    ScatterZrRiskAssessmentCallback(ScatterZrBuyNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleFailure(String msg) {
        // A new Utils is built for this toast, not the activity's utils field.
        new Utils().Toast(msg, activity.context);
    }

    @Override
    public void onHandleSuccess(String result) {
        // Only the part of the response returned by getMsg is parsed.
        RiskAssessmentInfo info = activity.gson.fromJson(new GsonUtils().getMsg(result), RiskAssessmentInfo.class);
        // Status "0" shows the assessment dialog and stops the order; any other status, null
        // included, submits it.
        if (TextUtils.equals(info.getStatus(), "0")) {
            // The dialog shows the word text that came with the answer.
            new AssessmentDialog(activity.context, info.getWord()).show();
        } else {
            activity.submitOrder();
        }
    }
}
