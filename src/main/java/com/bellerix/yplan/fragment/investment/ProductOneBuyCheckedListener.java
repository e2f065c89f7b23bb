package com.bellerix.yplan.fragment.investment;

import android.content.Intent;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.activity.fast.FastInvestmentBespeakBuyActivity;
import com.bellerix.yplan.activity.fast.FastInvestmentBuyActivity;
import com.bellerix.yplan.activity.fast.PrivilegeFastBuyActivity;
import com.bellerix.yplan.base.EventCodes;
import com.bellerix.yplan.utils.check.ProcessCheckUtil;

/**
 * Runs after the depository check passes and opens the buy page that matches the deal's bespokeNum.
 */
class ProductOneBuyCheckedListener implements ProcessCheckUtil.OnCheckedListener {
        final ProductOneItemClickListener outer;
        final String bespokeNum;

        ProductOneBuyCheckedListener(ProductOneItemClickListener productOneItemClickListener, String bespokeNum) {
            this.outer = productOneItemClickListener;
            this.bespokeNum = bespokeNum;
        }

        @Override
        public void checkedOk() {
            // bespokeNum 3 and 0 are also logged to analytics. Any other value, null included, opens
            // the bespeak buy page with no event.
            if (TextUtils.equals(bespokeNum, "3")) {
                MobclickAgent.onEvent(outer.fragment.context, EventCodes.d2KtXsyjtz);
                // productId carries the fragment's pendingDealId and title its pendingDealName.
                // ProductOneItemClickListener sets both before the check.
                outer.fragment.startActivity(new Intent(outer.fragment.context, PrivilegeFastBuyActivity.class).putExtra("productId", outer.fragment.pendingDealId).putExtra("title", outer.fragment.pendingDealName));
            } else if (TextUtils.equals(bespokeNum, "0")) {
                MobclickAgent.onEvent(outer.fragment.context, EventCodes.d2KtYjtz);
                outer.fragment.startActivity(new Intent(outer.fragment.context, FastInvestmentBuyActivity.class).putExtra("productId", outer.fragment.pendingDealId).putExtra("title", outer.fragment.pendingDealName));
            } else {
                outer.fragment.startActivity(new Intent(outer.fragment.context, FastInvestmentBespeakBuyActivity.class).putExtra("productId", outer.fragment.pendingDealId).putExtra("title", outer.fragment.pendingDealName));
            }
        }
    }
