/*
 * Opens EnterQuesionnaireActivity when the questionnaire dialog on ScatterZrBuyNewActivity is
 * confirmed. The buy screen is not finished, so pressing back returns to it.
 */
package com.bellerix.yplan.activity.scatterd;

import android.content.Intent;

import com.bellerix.yplan.activity.mine.EnterQuesionnaireActivity;
import com.bellerix.yplan.widget.dialog.QuestionnaireDialog;

class QuestionnaireListener implements QuestionnaireDialog.ConfirmListener {
    final ScatterZrBuyNewActivity activity;

    QuestionnaireListener(ScatterZrBuyNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.startActivity(new Intent(activity.context, EnterQuesionnaireActivity.class));
    }
}
