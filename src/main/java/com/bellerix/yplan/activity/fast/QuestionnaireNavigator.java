/*
 * Opens EnterQuesionnaireActivity from the activity's context when the questionnaire dialog on the
 * bespeak buy screen is confirmed. This listener defines no cancel action.
 */
package com.bellerix.yplan.activity.fast;

import android.content.Intent;

import com.bellerix.yplan.activity.mine.EnterQuesionnaireActivity;
import com.bellerix.yplan.widget.dialog.QuestionnaireDialog;

/**
 * 变更风险类型跳转问卷页面
 */
class QuestionnaireNavigator implements QuestionnaireDialog.ConfirmListener {

    final FastInvestmentBespeakBuyActivity activity;

    QuestionnaireNavigator(FastInvestmentBespeakBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.startActivity(new Intent(activity.context, EnterQuesionnaireActivity.class));
    }
}
