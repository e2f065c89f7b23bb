/*
 * Handles the buttons of the DepositDialog shown by BankDepositoryStatusCallback. It reaches
 * SettingNewActivity through that callback's settingActivity field, so the activity's
 * depositDialog must be assigned before the dialog is shown.
 */
package com.bellerix.yplan.activity.setting;

import android.content.Intent;

import com.bellerix.yplan.activity.bankcard.OpenBankDepositoryWebviewActivity;
import com.bellerix.yplan.widget.dialog.DepositDialog;

class BankOpenPromptCallback implements DepositDialog.DepositCallback {


    final BankDepositoryStatusCallback parentCallback;

    BankOpenPromptCallback(BankDepositoryStatusCallback parentCallback) {
        this.parentCallback = parentCallback;
    }

    @Override
    public void close() {
        parentCallback.settingActivity.depositDialog.dismiss();
    }

    @Override
    public void submit() {
        // Starts the depository web page with the extra from set to 8 and then dismisses the
        // prompt, while close only dismisses it.
        parentCallback.settingActivity.startActivity(new Intent(parentCallback.settingActivity.context, OpenBankDepositoryWebviewActivity.class).putExtra("from", "8"));
        parentCallback.settingActivity.depositDialog.dismiss();
    }
}
