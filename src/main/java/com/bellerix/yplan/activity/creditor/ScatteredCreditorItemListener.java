/*
 * Handles a tap on a scattered-creditor row. It first saves the row's dpeId on the activity. If
 * userService holds no verify code, it opens LoginActivity and stops. Otherwise it runs
 * checkDepositoryUser, whose success callback starts the buy screen with the saved dpeId.
 */
package com.bellerix.yplan.activity.creditor;

import android.content.Intent;
import android.text.TextUtils;

import com.bellerix.yplan.activity.login.LoginActivity;
import com.bellerix.yplan.adapter.ScatterdCreditorAdapter;

class ScatteredCreditorItemListener implements ScatterdCreditorAdapter.SelectListener {
    final ScatteredCreditorListActivity activity;

    ScatteredCreditorItemListener(ScatteredCreditorListActivity scatteredCreditorListActivity) {
        this.activity = scatteredCreditorListActivity;
    }

    @Override
    public void onSelect(String dpeId) {
        // The id is saved before the login branch, so it is set even when the login screen opens
        // instead.
        this.activity.dpeId = dpeId;
        if (TextUtils.isEmpty(this.activity.userService.getVerifyCode())) {
            this.activity.context.startActivity(new Intent(this.activity.context, LoginActivity.class));
            return;
        }
        // Passing this listener lets the callback read activity.dpeId when the check succeeds.
        this.activity.processChecker.checkDepositoryUser(this.activity.timeImage, "a11", true, 5, 5, new ScatteredCreditorCheckedListener(this));
    }
}
