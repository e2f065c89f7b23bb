/*
 * Stores the parsed quota on the activity as investmentQuota and branches on its autoflag. Only
 * "0" reaches the buy popup, and "1" and "2" pass their own flag to showRiskWarning so the later
 * dialog callback knows which case it serves.
 */
package com.bellerix.yplan.activity.fast;

import android.text.TextUtils;

import com.bellerix.yplan.model.InvestmentQuota;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.widget.dialog.BuyInfoPopup;

/**
 * Handles the quota response: shows the buy popup or the risk warning depending on the evaluation flag.
 */
class InvestmentQuotaCallback implements HttpUtilsForYPlan.HttpJavaCallBack {

    final PrivilegeFastBuyActivity activity;

    InvestmentQuotaCallback(PrivilegeFastBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleSuccess(String result) {
        activity.investmentQuota = activity.gson.fromJson(activity.gsonUtils.getMsg(result), InvestmentQuota.class);
        // TextUtils.equals accepts a null flag, which then matches no branch and nothing happens.
        if (TextUtils.equals(activity.investmentQuota.getAutoflag(), "0")) {
            // Grouping commas are removed before encoding, so "1,000" becomes "1000".
            activity.buyCopies = activity.utils.setEncode(activity.amountEdit.getText().toString().replace(",", ""));
            // The amount text goes in twice with its commas kept, the expense loses its "元"
            // suffix, and pay mode is fixed at 1.
            activity.popup = new BuyInfoPopup(activity.context, activity.amountEdit.getText().toString(), activity.expenseText.getText().toString().replace("元", ""), activity.amountEdit.getText().toString(), "", 1,
                    new DialogActionAdapter(InvestmentQuotaCallback.this));
            activity.popup.show(activity.buyButton);
        } else if (TextUtils.equals(activity.investmentQuota.getAutoflag(), "1")) {
            activity.showRiskWarning("取消", "重新测评", "1");
        } else if (TextUtils.equals(activity.investmentQuota.getAutoflag(), "2")) {
            activity.showRiskWarning("继续投资", "重新测评", "2");
        }
    }

    @Override
    public void onHandleFailure(String msg) {
        activity.utils.Toast(msg, activity.context);
    }
}
