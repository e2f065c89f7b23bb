/*
 * Forwards the questionnaire request outcome to the activity's listener. A failure calls onFailure
 * and drops the message, and a success parses the msg part into EnterQuestionnaireInfo and hands
 * it to onSuccess.
 */
package com.bellerix.yplan.activity.mine;

import com.bellerix.yplan.model.EnterQuestionnaireInfo;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class EnterQuesionnaireRequestCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final EnterQuesionnaireActivity activity;

    EnterQuesionnaireRequestCallback(EnterQuesionnaireActivity enterQuesionnaireActivity) {
        this.activity = enterQuesionnaireActivity;
    }

    @Override
    public void onHandleFailure(String message) {
        this.activity.listener.onFailure();
    }

    @Override
    public void onHandleSuccess(String result) {
        // The parsed value is passed on even when null, and EnterQuesionnaireViewCallback turns a
        // null into onFailure.
        this.activity.listener.onSuccess(this.activity.gson.fromJson(new GsonUtils().getMsg(result), EnterQuestionnaireInfo.class));
    }
}
