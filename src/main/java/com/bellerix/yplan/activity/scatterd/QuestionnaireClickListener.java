/*
 * When the user confirms the questionnaire dialog on the buy screen, opens the questionnaire entry
 * screen; no state on the buy activity changes.
 */
package com.bellerix.yplan.activity.scatterd;

import android.content.Intent;

import com.bellerix.yplan.activity.mine.EnterQuesionnaireActivity;
import com.bellerix.yplan.widget.dialog.QuestionnaireDialog;

class QuestionnaireClickListener implements QuestionnaireDialog.ConfirmListener {
    final ScatteredProductBuyActivity activity;

    QuestionnaireClickListener(ScatteredProductBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.startActivity(new Intent(activity.context, EnterQuesionnaireActivity.class));
    }
}
