/*
 * Receives the investment-quota response for ScatterZrBuyNewActivity, stores it in activity.quota
 * and branches on its autoflag. "0" logs an analytics event and shows the fast-buy popup, whose
 * confirm calls submitBuy through QuotaDialogListener. "1" and "2" show the risk dialog with
 * different button labels, and EvaluationDialogListener later reads the same stored quota to act
 * on it. A failure only shows a toast.
 */
package com.bellerix.yplan.activity.scatterd;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.base.EventCodes;
import com.bellerix.yplan.model.InvestmentQuota;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.widget.dialog.FastInvestmentBuyPopup;

class InvestmentQuotaCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final ScatterZrBuyNewActivity activity;

    InvestmentQuotaCallback(ScatterZrBuyNewActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onHandleFailure(String msg) {
        activity.utils.Toast(msg, activity.context);
    }

    @Override
    public void onHandleSuccess(String result) {
        activity.quota = activity.gson.fromJson(activity.gsonUtils.getMsg(result), InvestmentQuota.class);
        // Prepending "" turns a null autoflag into the string "null", so the switch does not
        // throw. No case matches that value, so nothing is shown, and the same holds for any other
        // unexpected value.
        switch ("" + activity.quota.getAutoflag()) {
            case "0":
                MobclickAgent.onEvent(activity.context, EventCodes.t2ZrZfxqtc);
                activity.tipDialog = new FastInvestmentBuyPopup(activity.context, "预期收益", activity.copiesEdit.getText().toString(),
                        activity.revenueTxt.getText().toString(), activity.copiesEdit.getText().toString(), "",
                        1, new QuotaDialogListener(this));
                activity.tipDialog.toggle(activity.buyButton);
                break;
            case "1":
                activity.showRiskDialog("取消", "重新测评");
                break;
            case "2":
                activity.showRiskDialog("重新测评", "继续投资");
                break;
        }
    }
}
