/*
 * After the process check passes, picks the purchase screen from the loaded product info. It
 * starts that screen with the product id and zone deal name as extras.
 */
package com.bellerix.yplan.activity.fast;

import android.content.Intent;
import android.text.TextUtils;

import com.bellerix.yplan.utils.check.ProcessCheckUtil;

/**
 * 流程检查通过后导航到相关页面
 */
class ProcessCheckedNavigator implements ProcessCheckUtil.OnCheckedListener {

    final RapidinvestmentdetailsActivity activity;

    ProcessCheckedNavigator(RapidinvestmentdetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void checkedOk() {
        Intent intent = null;
        // Bespoke count "3" goes to privileged buy. Count "0" goes to normal fast buy, except that
        // type "0" also goes to privileged buy. Any other count goes to bespeak buy.
        if (TextUtils.equals("3", activity.info.getBespokeNum())) {
            intent = new Intent(activity, PrivilegeFastBuyActivity.class);
        } else {
            if (TextUtils.equals("0", activity.info.getBespokeNum())) {
                if (!TextUtils.equals(activity.info.getType(), "0")) {
                    intent = new Intent(activity, FastInvestmentBuyActivity.class);
                } else {
                    intent = new Intent(activity, PrivilegeFastBuyActivity.class);
                }
            } else {
                intent = new Intent(activity, FastInvestmentBespeakBuyActivity.class);
            }
        }

        // Each branch above assigns intent, so it is non-null here, but activity.info must already
        // be loaded.
        activity.startActivity(intent.putExtra("productId", activity.productId)
                .putExtra("title", activity.info.getZoneDealName()));
    }
}
