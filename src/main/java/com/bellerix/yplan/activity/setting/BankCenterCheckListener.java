/*
 * Callback for a passed process check on the settings screen. When checkedOk fires, it records an
 * analytics event and then starts the bank card center screen from the settings activity's
 * context.
 */
package com.bellerix.yplan.activity.setting;

import android.content.Intent;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.activity.bankcard.BankCenterNewActivity;
import com.bellerix.yplan.base.EventCodes;
import com.bellerix.yplan.utils.check.ProcessCheckUtil;

class BankCenterCheckListener implements ProcessCheckUtil.OnCheckedListener {

    final SettingNewActivity activity;

    BankCenterCheckListener(SettingNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void checkedOk() {
        MobclickAgent.onEvent(activity.context, EventCodes.d4SzYhk);
        activity.startActivity(new Intent(activity.context, BankCenterNewActivity.class));
    }
}
