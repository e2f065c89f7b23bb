/*
 * Handles the reply to the fast-investment purchase check. On success it parses the message into
 * an InvestmentQuota, keeps it on the activity and branches on its autoflag; on failure it toasts
 * the server message.
 */
package com.bellerix.yplan.activity.fast;

import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.base.EventCodes;
import com.bellerix.yplan.model.InvestmentQuota;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.widget.dialog.FastInvestmentBuyLitePopup;

class FastInvestmentBuyCallback implements HttpUtilsForYPlan.HttpJavaCallBack {

    final FastInvestmentBuyActivity activity;

    FastInvestmentBuyCallback(FastInvestmentBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleSuccess(String result) {
        // Kept on the activity because BuyEvaluationActions reads the same autoflag when a risk
        // dialog button is pressed.
        this.activity.investmentQuota = this.activity.gson.fromJson(this.activity.gsonUtils.getMsg(result), InvestmentQuota.class);
        if (TextUtils.equals(this.activity.investmentQuota.getAutoflag(), "0")) {
            // Flag "0" goes ahead with the purchase: pay mode 1 logs an event and opens the lite
            // confirm popup anchored to the buy button, with the "元" suffix removed from the
            // amounts, while any other pay mode goes to checkSignStatus.
            if (activity.payMode == 1) {
                MobclickAgent.onEvent(activity.context, EventCodes.t2KtZfxqtc);
                activity.buyConfirmDialog = new FastInvestmentBuyLitePopup(activity, "投资金额", activity.amountEdit.getText().toString(), activity.expenseText.getText().toString().replace("元",""), activity.payFundText.getText().toString().replace("元",""), "", activity.payMode, activity.buyConfirmListener);
                activity.buyConfirmDialog.toggle(activity.buyButton);
            } else {
                activity.checkSignStatus();
            }
        } else if (TextUtils.equals(this.activity.investmentQuota.getAutoflag(), "1")) {//重新测评
            activity.showRiskDialog("取消","重新测评");
        } else if (TextUtils.equals(this.activity.investmentQuota.getAutoflag(), "2")) {//继续投资
            activity.showRiskDialog("重新测评","继续投资");
        }
    }

    @Override
    public void onHandleFailure(String message) {
        this.activity.utils.Toast(message,this.activity.context);
    }

}
