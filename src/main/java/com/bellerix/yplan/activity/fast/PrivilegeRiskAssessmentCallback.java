/*
 * Acts on the risk assessment reply. Status "0" shows an AssessmentDialog with the returned word,
 * and any other status moves on to requestRiskCheck. A failure only toasts the error text.
 */
package com.bellerix.yplan.activity.fast;

import android.text.TextUtils;

import com.bellerix.yplan.model.RiskAssessmentInfo;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.widget.dialog.AssessmentDialog;

class PrivilegeRiskAssessmentCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final PrivilegeFastBuyActivity activity;

    PrivilegeRiskAssessmentCallback(PrivilegeFastBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleSuccess(String result) {
        // The message part is extracted with a new GsonUtils instance, not the activity's
        // gsonUtils.
        RiskAssessmentInfo riskAssessmentInfo = activity.gson.fromJson(
                new GsonUtils().getMsg(result),
                RiskAssessmentInfo.class);
        // TextUtils.equals compares by content, so a null status goes to requestRiskCheck.
        if (TextUtils.equals("0", riskAssessmentInfo.getStatus())) {
            new AssessmentDialog(activity.context, riskAssessmentInfo.getWord()).show();
        } else {
            activity.requestRiskCheck();
        }
    }

    @Override
    public void onHandleFailure(String value) {
        new Utils().Toast(value, activity.context);
    }
}
