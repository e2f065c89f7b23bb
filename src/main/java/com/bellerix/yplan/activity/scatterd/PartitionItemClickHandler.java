/*
 * Handles taps on products in the partition list. A logged-in user goes through the
 * depository-user check, and passing it opens the buy screen; anyone else is sent to the login
 * screen.
 */
package com.bellerix.yplan.activity.scatterd;

import android.content.Intent;
import android.text.TextUtils;

import com.bellerix.yplan.activity.login.LoginActivity;
import com.bellerix.yplan.adapter.ScatteredPartitionTypeListAdapter;

// 列表内item点击监听
class PartitionItemClickHandler implements ScatteredPartitionTypeListAdapter.SelectListener {
    final ScatteredPartitionTypeListActivity activity;

    PartitionItemClickHandler(ScatteredPartitionTypeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(String dpeId) {
        // A non-empty verify code from tokenService counts as logged in; the check arguments are
        // passed through unchanged.
        if (!TextUtils.isEmpty(activity.tokenService.getVerifyCode())) {
            activity.processCheckUtil.checkDepositoryUser(
                    activity.getWindow().getDecorView(),
                    "a7",
                    true,
                    5,
                    5,
                    new PartitionBuyCheckListener(this, dpeId)
            );
        } else
            activity.startActivity(new Intent(activity.context, LoginActivity.class));

    }

}
