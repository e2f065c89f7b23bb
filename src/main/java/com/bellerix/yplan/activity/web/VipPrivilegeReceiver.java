/*
 * Finishes its VipPrivilegeActivity when an intent with action ConstUtil.VIP_PRIVILEGE arrives;
 * other actions are ignored, and the activity reference is fixed at construction.
 */
package com.bellerix.yplan.activity.web;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bellerix.yplan.utils.ConstUtil;

class VipPrivilegeReceiver extends BroadcastReceiver {
    final VipPrivilegeActivity activity;

    VipPrivilegeReceiver(VipPrivilegeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(ConstUtil.VIP_PRIVILEGE)) {
            activity.finish();
        }
    }
}
