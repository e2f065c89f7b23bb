/*
 * Handles the pay-password check reply. It parses the reply's msg into activity.responseMessage.
 * Status 1 opens the password popup. Status 0 closes any open switch dialogs, shows the message,
 * and opens EditPayPasswordActivity with "pwd" set to "0". A request failure only shows a toast
 * with the error text.
 */
package com.bellerix.yplan.activity.automaitc;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.bugly.crashreport.CrashReport;
import com.bellerix.yplan.activity.setting.EditPayPasswordActivity;
import com.bellerix.yplan.model.ResponseMessage;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

/**
 * 交易密码验证回调
 */
class PayPasswordCallBack implements HttpUtilsForYPlan.HttpJavaCallBack {
    final AutomaticInvestmentActivity activity;

    PayPasswordCallBack(AutomaticInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleSuccess(String json) {
        try {
            Gson gson = new Gson();
            activity.responseMessage = gson.fromJson(new GsonUtils().getMsg(json), ResponseMessage.class);
            // Only statuses 1 and 0 are acted on; any other status leaves the screen unchanged.
            if (activity.responseMessage.getStatus() == 1) {
                // 成功
                activity.showPasswordPopup();
            } else if (activity.responseMessage.getStatus() == 0) {
                // Both dialogs are checked for null and for being shown, so this works whether
                // either one was never created or is already closed.
                if ((activity.openDialog != null) && activity.openDialog.isShowing()) {
                    activity.openDialog.dismiss();
                }
                if ((activity.closeDialog != null) && activity.closeDialog.isShowing()) {
                    activity.closeDialog.dismiss();
                }
                activity.utils.Toast(activity.responseMessage.getMsg(), activity.context);
                activity.startActivity(new Intent(activity, EditPayPasswordActivity.class).putExtra("pwd", "0"));
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public void onHandleFailure(String errorMsg) {
        activity.utils.Toast(errorMsg, activity.context);
    }
}
