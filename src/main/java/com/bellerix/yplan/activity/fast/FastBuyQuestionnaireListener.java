/*
 * Confirming the questionnaire dialog starts EnterQuesionnaireActivity with an intent built from
 * the fast-buy activity's context; the listener holds nothing but that activity.
 */
package com.bellerix.yplan.activity.fast;

import android.content.Intent;

import com.bellerix.yplan.activity.mine.EnterQuesionnaireActivity;
import com.bellerix.yplan.widget.dialog.QuestionnaireDialog;

class FastBuyQuestionnaireListener implements QuestionnaireDialog.ConfirmListener {
    final FastInvestmentBuyActivity activity;

    FastBuyQuestionnaireListener(FastInvestmentBuyActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onConfirm() {
        activity.startActivity(new Intent(activity.context, EnterQuesionnaireActivity.class));
    }
}
