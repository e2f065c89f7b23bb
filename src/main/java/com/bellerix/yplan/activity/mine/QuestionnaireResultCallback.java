/*
 * Handles the reply to the questionnaire screen's request. On success it parses the reply into
 * QuestionnaireResultInfo, stores it in activity.resultInfo and passes it to
 * resultCallback.onResult. On failure it calls resultCallback.onNoResult without the message.
 */
package com.bellerix.yplan.activity.mine;

import com.bellerix.yplan.model.QuestionnaireResultInfo;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class QuestionnaireResultCallback
    implements HttpUtilsForYPlan.HttpJavaCallBack
{

    final QuestionnaireActivity activity;

    @Override
    public void onHandleFailure(String message)
    {
        activity.resultCallback.onNoResult();
    }

    @Override
    public void onHandleSuccess(String result)
    {
        activity.resultInfo = activity.gson.fromJson(new GsonUtils().getMsg(result), QuestionnaireResultInfo.class);
        activity.resultCallback.onResult(activity.resultInfo);
    }

    QuestionnaireResultCallback(QuestionnaireActivity activity)
    {
        this.activity = activity;
    }
}
