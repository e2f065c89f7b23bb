/*
 * Implements the activity's QuestionnaireCallback. It writes the welcome, title and bottom strings
 * of a received EnterQuestionnaireInfo into contentView, titleView and bottomView, or shows a
 * "network connection failed" toast.
 */
package com.bellerix.yplan.activity.mine;

import com.bellerix.yplan.model.EnterQuestionnaireInfo;
import com.bellerix.yplan.utils.Utils;

class EnterQuesionnaireViewCallback implements EnterQuesionnaireActivity.QuestionnaireCallback {
    final EnterQuesionnaireActivity activity;

    EnterQuesionnaireViewCallback(EnterQuesionnaireActivity enterQuesionnaireActivity) {
        this.activity = enterQuesionnaireActivity;
    }

    @Override
    public void onFailure() {
        new Utils().Toast("网络连接失败", this.activity);
    }

    @Override
    public void onSuccess(EnterQuestionnaireInfo enterQuestionnaireInfo) {
        // A null info is handled like a request failure: a toast is shown and the three views keep
        // their old text.
        if (enterQuestionnaireInfo == null) {
            onFailure();
            return;
        }
        this.activity.contentView.setText(enterQuestionnaireInfo.getWelcome());
        this.activity.titleView.setText(enterQuestionnaireInfo.getTitle());
        this.activity.bottomView.setText(enterQuestionnaireInfo.getBottom());
    }
}
