/*
 * Handles the reply to a bank depository status request started from SettingNewActivity by parsing
 * the message part of the response into a BankDepositoryStatusInfo kept on that activity. A step
 * of 1 shows a DepositDialog whose buttons BankOpenPromptCallback handles, and any other step
 * opens DepositorySettingShangraoActivity.
 */
package com.bellerix.yplan.activity.setting;

import android.content.Intent;

import com.bellerix.yplan.activity.bankcard.DepositorySettingShangraoActivity;
import com.bellerix.yplan.model.BankDepositoryStatusInfo;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.widget.dialog.DepositDialog;

class BankDepositoryStatusCallback implements HttpUtilsForYPlan.HttpJavaCallBack {

    /**
     * Also used by BankOpenPromptCallback, which reaches the activity's context, dialog and
     * startActivity through this field.
     */
    final SettingNewActivity settingActivity;

    BankDepositoryStatusCallback(SettingNewActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onHandleFailure(String errorMsg) {

    }

    @Override
    public void onHandleSuccess(String responseString) {
        settingActivity.bankStatusInfo = settingActivity.gson.fromJson(new GsonUtils().getMsg(responseString), BankDepositoryStatusInfo.class);
        // If parsing yields null, neither the dialog nor the next screen appears.
        if (settingActivity.bankStatusInfo != null) {
            if (settingActivity.bankStatusInfo.getStep() == 1) {
                // The dialog is stored on the activity before it is shown, so the prompt callback
                // can dismiss it later.
                settingActivity.depositDialog = new DepositDialog(settingActivity.context, new BankOpenPromptCallback(this));
                settingActivity.depositDialog.show();
            } else {
                settingActivity.startActivity(new Intent(settingActivity.context,DepositorySettingShangraoActivity.class));
            }
        }
    }
}
