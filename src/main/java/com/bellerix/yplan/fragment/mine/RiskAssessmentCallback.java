/*
 * Opens the risk questionnaire flow for MineFragment. A failure shows the message. A success
 * parses the status and opens the entry questionnaire for status "0" or the finished page
 * otherwise.
 */
package com.bellerix.yplan.fragment.mine;

import android.content.Intent;
import android.text.TextUtils;

import com.bellerix.yplan.activity.mine.EnterQuesionnaireActivity;
import com.bellerix.yplan.activity.mine.QuestionnaireFinishActivity;
import com.bellerix.yplan.model.RiskAssessmentInfo;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class RiskAssessmentCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final MineFragment fragment;

    RiskAssessmentCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHandleFailure(java.lang.String message) {
        new Utils().Toast(message, fragment.getActivity());
    }

    @Override
    public void onHandleSuccess(java.lang.String response) {
        Intent intent;
        RiskAssessmentInfo info = fragment.gson.fromJson(new GsonUtils().getMsg(response), RiskAssessmentInfo.class);
        // TextUtils.equals accepts null, so a missing status opens the finished page instead of
        // throwing.
        if (TextUtils.equals(info.getStatus(), "0")) {//没测评
            intent = new Intent(fragment.mContext, EnterQuesionnaireActivity.class);
        } else {//已测评
            intent = new Intent(fragment.mContext, QuestionnaireFinishActivity.class);
        }
        fragment.mContext.startActivity(intent);
    }
}
