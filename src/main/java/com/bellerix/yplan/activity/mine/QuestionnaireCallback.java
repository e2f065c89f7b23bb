/*
 * Parses a successful questionnaire reply into the activity's questionItems and hands that list to
 * its listCallback; a failure shows the given message as a toast.
 */
package com.bellerix.yplan.activity.mine;

import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class QuestionnaireCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final QuestionnaireActivity activity;
    QuestionnaireCallback(QuestionnaireActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onHandleSuccess(String result) {
        // Parses the string GsonUtils.getMsg takes from the reply, using the type from
        // QuestionItemListType, so the field is set before listCallback receives it.
        activity.questionItems = activity.gson.fromJson(
                new GsonUtils().getMsg(result),
                new QuestionItemListType(this).getType());

        activity.listCallback.onList(activity.questionItems);
    }

    @Override
    public void onHandleFailure(String message) {
        new Utils().Toast(message,activity.getApplicationContext());
    }
}
