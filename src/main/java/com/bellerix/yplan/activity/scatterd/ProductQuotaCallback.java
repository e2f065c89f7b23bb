/*
 * Handles the investment-quota reply on the buy screen. On success it parses the quota into the
 * activity's shared quota field and branches on its autoflag. "0" logs an analytics event and
 * opens the fast-buy popup, whose confirm submits the purchase. "1" and "2" show the risk dialog
 * with different button labels and type, and any other value does nothing. On failure it toasts
 * the server message.
 */
package com.bellerix.yplan.activity.scatterd;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.base.EventCodes;
import com.bellerix.yplan.model.InvestmentQuota;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;
import com.bellerix.yplan.widget.dialog.FastInvestmentBuyPopup;

class ProductQuotaCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final ScatteredProductBuyActivity activity;

    ProductQuotaCallback(ScatteredProductBuyActivity scatteredProductBuyActivity) {
        this.activity = scatteredProductBuyActivity;
    }

    @Override
    public void onHandleFailure(String msg) {

        activity.utils.Toast(msg,activity.context);
    }

    @Override
    public void onHandleSuccess(String result) {
        activity.quota = activity.gson.fromJson(activity.gsonUtils.getMsg(result), InvestmentQuota.class);
        if (activity.quota.getAutoflag().equals("0")) {

            MobclickAgent.onEvent(activity.context, EventCodes.t2SbZfxqtc);
            // The popup is stored in tipDialog and anchored at the buy button. The expense text
            // loses its yuan suffix before it is passed in.
            activity.tipDialog=new FastInvestmentBuyPopup(activity.context, "预期收益", activity.copiesEdit.getText().toString(),
                    activity.expenseText.getText().toString().replace("元", ""), activity.copiesEdit.getText().toString(), "",1, new ProductQuotaDialogCallback(this));
            activity.tipDialog.toggle(activity.buyButton);

        } else if (activity.quota.getAutoflag().equals("1")) {
            activity.showRiskDialog("取消", "重新测评","1");

        } else if (activity.quota.getAutoflag().equals("2")) {
            activity.showRiskDialog("重新测评", "继续投资","2");
        }
    }
}
