/*
 * Applies the results of the buy screen's network calls to ScatteredProductBuyActivity by writing
 * directly into its package-visible views and fields. BuyInfoCallback and BuyCheckCallback parse
 * each response onto the activity and then call onBuyInfoLoaded or onScatterInfoLoaded here.
 * lastRedInput links onRechargeClicked to a later onBuyInfoLoaded, so the amount the user typed
 * survives a trip to the recharge screen. onScatterInfoLoaded ends the flow by opening the result
 * screen, broadcasting FINISH_SCATTER and finishing the activity.
 */
package com.bellerix.yplan.activity.scatterd;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.web.BuySuccessNewActivity;
import com.bellerix.yplan.activity.web.RechargeNewActivity;
import com.bellerix.yplan.model.ScatterBuyInfo;
import com.bellerix.yplan.model.ScatteredBuyGetInfo;

import java.math.BigDecimal;

class BuyActivityCallback implements ScatteredProductBuyActivity.ScatterBuyListener {
    final ScatteredProductBuyActivity activity;

    BuyActivityCallback(ScatteredProductBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRechargeClicked() {
        activity.startActivity(new Intent(activity.context, RechargeNewActivity.class));
        // Stored without thousands separators so onBuyInfoLoaded can refill the box and parse it
        // with Double.valueOf; "12,000" is kept as "12000".
        activity.lastRedInput = activity.copiesEdit.getText().toString().replace(",", "");
    }

    @Override
    public void onScatterInfoLoaded(ScatterBuyInfo scatterInfo) {
        activity.utils.Toast(scatterInfo.getMsg(), activity);
        Intent intent = new Intent(activity.context, BuySuccessNewActivity.class);
        intent.putExtra("status", String.valueOf(scatterInfo.getType()));
        intent.putExtra("record_type", scatterInfo.getId());
        intent.putExtra("name", "-SB-");
        activity.startActivity(intent);
        // Sent before finish so any receiver registered for this action hears that the purchase
        // completed.
        Intent broadcast = new Intent("FINISH_SCATTER");
        activity.sendBroadcast(broadcast);
        activity.finish();
    }

    @Override
    public void onBuyInfoLoaded(ScatteredBuyGetInfo buyInfo) {
        // new BigDecimal accepts only a plain numeric string, so an empty or formatted usable_fund
        // throws NumberFormatException.
        activity.balanceText.setText("\u00a5" + activity.moneyFormat.format(new BigDecimal(buyInfo.getUsable_fund())));
        activity.surplusText.setText(activity.intFormat.format(new BigDecimal(buyInfo.getInvestsurplus())) + "元");
        activity.lastValue = buyInfo.getAddApr();
        // Reads activity.buyInfo instead of the parameter; on the BuyInfoCallback path they are
        // the same object, because that callback stores the info before calling here. The 15 dp
        // size covers the whole hint, leading space included.
        SpannableString sp = new SpannableString(" " + activity.buyInfo.getLimit_buy() + "元起投");
        sp.setSpan(new AbsoluteSizeSpan(15, true), 0, sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        activity.copiesEdit.setHint(new SpannedString(sp));
        activity.interestRate = buyInfo.getInterestrate();
        activity.rate = buyInfo.getRealApr();
        activity.extraInfo = buyInfo.getInvestcycle_num();
        activity.repayTerm = buyInfo.getSbyear();
        // The VIP label is made visible only here; a rate of zero or below leaves it as it was,
        // and a non-numeric rate throws.
        if (Double.valueOf(activity.buyInfo.getVipApr()) > 0) {
            activity.vipText.setVisibility(View.VISIBLE);
        }
        activity.daysText.setText(buyInfo.getInvestcycle());
        activity.aprText.setText(activity.interestRate);

        // 当前已经输入的产品份数，如果存在则为从其他产品返回当前界面
        if (!TextUtils.isEmpty(activity.lastRedInput)) {
            activity.copiesEdit.setText(activity.lastRedInput);
        }

        // 新手专享
        if ("2".equals(activity.buyInfo.getIsnew())) {
            activity.descText.setVisibility(View.VISIBLE);
            activity.descText.setText(activity.buyInfo.getIsnew_desc());
            activity.group.setVisibility(View.VISIBLE);
            activity.maxText.setText(activity.buyInfo.getPrivilege() + "元");
        }

        // 如果从其他界面返回至当前界面，则比较剩余可投份数是否发生了变化，若发生变化，则显示最新的剩余可投份数
        if (!TextUtils.isEmpty(activity.lastRedInput)) {
            // Caps the restored amount at what is left to invest, comparing both without commas.
            // Input 5000 against a surplus of "3,000" shows "3,000"; input 2000 keeps "2000". This
            // runs after the plain restore above, so the capped value is the one that stays.
            if (Double.valueOf(activity.lastRedInput.replace(",", "")) > Double.valueOf(buyInfo.getInvestsurplus().replace(",", ""))) {
                activity.copiesEdit.setText(buyInfo.getInvestsurplus());
            } else {
                activity.copiesEdit.setText(activity.lastRedInput);
            }
        }

        activity.refreshRedPacketCount();

        // 如果红包ID不为-1,需要设置红包信息
        if (!activity.redPacketId.equals("-1")) {
            // The red packet details come from the extras of the Intent that opened this screen,
            // not from buyInfo.
            activity.redType = activity.getIntent().getStringExtra("red_type");
            activity.redValue = activity.getIntent().getStringExtra("red_value");
            activity.investType = activity.getIntent().getStringExtra("type");
            activity.productName = activity.getIntent().getStringExtra("name");
            activity.redMsgText.setVisibility(View.VISIBLE);
            // Type 2 shows the value as a percentage and type 4 as a yuan amount. Any other type
            // returns here, leaving the message visible with its old text and color.
            if ("2".equals(activity.investType)) {
                activity.redMsgText.setText(activity.redType + activity.redValue + "%" + activity.productName);
            } else if ("4".equals(activity.investType)) {
                activity.redMsgText.setText(activity.redType + activity.redValue + "元" + activity.productName);
            } else {
                return;
            }
            activity.redMsgText.setTextColor(activity.getResources().getColor(R.color.orange_FF7700));
        }
    }

    @Override
    public void onError(String error) {
        // Only a toast; no field or view is reset.
        activity.utils.Toast(error, activity);
    }
}
