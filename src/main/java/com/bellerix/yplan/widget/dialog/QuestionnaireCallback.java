/*
 * Starts EnterQuesionnaireActivity when the questionnaire dialog confirms, using the owning
 * AutoInvestDialog's package-private context field, which is set in that dialog's constructor.
 */
package com.bellerix.yplan.widget.dialog;

import android.content.Intent;

import com.bellerix.yplan.activity.mine.EnterQuesionnaireActivity;

class QuestionnaireCallback implements QuestionnaireDialog.ConfirmListener {
    final AutoInvestDialog dialog;

    QuestionnaireCallback(AutoInvestDialog autoinvestdialog) {
        dialog = autoinvestdialog;
    }

    @Override
    public void onConfirm()
    {
        Intent intent = new Intent(dialog.context, EnterQuesionnaireActivity.class);
        dialog.context.startActivity(intent);
    }
}
