/*
 * Handles the quota reply for a bespeak purchase by parsing the message into an InvestmentQuota on
 * the activity and branching on its autoflag. Flags "1" and "2" show the risk dialog with
 * different button labels. Flag "0" opens the lite buy popup in pay mode 1 and otherwise moves on
 * to a user status request.
 */
package com.bellerix.yplan.activity.fast;

import com.bellerix.yplan.model.InvestmentQuota;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.widget.dialog.FastInvestmentBuyLitePopup;

/**
 * 通过预约请求购买
 */
class BespeakQuotaCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final FastInvestmentBespeakBuyActivity activity;

    BespeakQuotaCallback(FastInvestmentBespeakBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleSuccess(String result) {
        activity.investQuota = activity.gson.fromJson(activity.gsonUtils.getMsg(result), InvestmentQuota.class);
        // A switch on a String needs a non-null autoflag, and any value other than "0", "1" or "2"
        // does nothing.
        switch (activity.investQuota.getAutoflag()) {
            case "1":
                activity.showRiskDialog("取消", "重新测评");
                break;
            case "2":
                activity.showRiskDialog("重新测评", "继续投资");
                break;
            case "0":
                if (activity.payMode == 1) {
                    // Expense and pay fund texts lose their "元" suffix, so "12.00元" is passed as
                    // "12.00", while the copies text is passed as typed.
                    activity.investDialog = new FastInvestmentBuyLitePopup(activity, "预约金额", activity.copiesEdit.getText().toString(), activity.expenseText.getText().toString().replace("元", ""), activity.payFundText.getText().toString().replace("元", ""), "", activity.payMode, activity.investDialogListener);
                    activity.investDialog.toggle(activity.buyButton);
                } else {
                    activity.requestUserStatus();
                }
                break;
        }
    }

    @Override
    public void onHandleFailure(String msg) {
        activity.utils.Toast(msg, activity.context);
    }
}
