/*
 * When a QuestionnaireDialog is confirmed, opens EnterQuesionnaireActivity from the privilege
 * fast-buy screen, which stays open beneath it.
 */
package com.bellerix.yplan.activity.fast;

import android.content.Intent;

import com.bellerix.yplan.activity.mine.EnterQuesionnaireActivity;
import com.bellerix.yplan.widget.dialog.QuestionnaireDialog;

class QuestionnaireStartListener implements QuestionnaireDialog.ConfirmListener {
    final PrivilegeFastBuyActivity activity;

    QuestionnaireStartListener(PrivilegeFastBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // The intent is built with activity.context and started through the activity.
        activity.startActivity(new Intent(activity.context, EnterQuesionnaireActivity.class));
    }
}
