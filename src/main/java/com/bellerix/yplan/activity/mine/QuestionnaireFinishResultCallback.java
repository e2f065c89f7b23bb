/*
 * Handles the reply to the result request on the finish screen. On success it stores the parsed
 * QuestionnaireResultInfo on the activity and passes it to finishCallback.onResult. Any failure
 * goes to finishCallback.onEmpty, and the failure message is dropped.
 */
package com.bellerix.yplan.activity.mine;

import com.bellerix.yplan.model.QuestionnaireResultInfo;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class QuestionnaireFinishResultCallback
    implements HttpUtilsForYPlan.HttpJavaCallBack
{

    final QuestionnaireFinishActivity activity;

    @Override
    public void onHandleFailure(String message)
    {
        activity.finishCallback.onEmpty();
    }

    @Override
    public void onHandleSuccess(String result)
    {
        activity.resultInfo = activity.gson.fromJson(new GsonUtils().getMsg(result), QuestionnaireResultInfo.class);
        activity.finishCallback.onResult(activity.resultInfo);
    }

    QuestionnaireFinishResultCallback(QuestionnaireFinishActivity activity)
    {
        this.activity = activity;
    }
}
