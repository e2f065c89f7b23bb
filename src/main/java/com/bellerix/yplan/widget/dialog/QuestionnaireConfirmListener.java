/*
 * Confirm callback that starts the questionnaire entry activity through the owning AutoBidDialog's
 * context. It does nothing more, so closing the dialog is left to the dialog.
 */
package com.bellerix.yplan.widget.dialog;

import android.content.Intent;

import com.bellerix.yplan.activity.mine.EnterQuesionnaireActivity;

class QuestionnaireConfirmListener implements QuestionnaireDialog.ConfirmListener {
	final AutoBidDialog dialog;

	QuestionnaireConfirmListener(AutoBidDialog autoBidDialog) {
		super();
		dialog=autoBidDialog;
	}

	@Override
	public void onConfirm() {
		Intent intent = new Intent(dialog.context, EnterQuesionnaireActivity.class);
		dialog.context.startActivity(intent);
	}
}
