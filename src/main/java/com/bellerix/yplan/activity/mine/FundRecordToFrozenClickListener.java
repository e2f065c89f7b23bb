/*
 * Handles a tap on the frozen-funds entry by logging FROZEN_FUND_EVENT through MobclickAgent with
 * the activity's context, then opening FrozenFundActivity with no extras.
 */
package com.bellerix.yplan.activity.mine;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.base.EventCodes;

/**
 * 冻结资金
 */
class FundRecordToFrozenClickListener implements View.OnClickListener{
    final FundRecordActivity activity;

    FundRecordToFrozenClickListener(FundRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity.context, EventCodes.FROZEN_FUND_EVENT);
        activity.startActivity(new Intent(activity, FrozenFundActivity.class));
    }
}
