/*
 * Handles the buy button on a list item: with no stored verify code the user is sent to login;
 * otherwise a depository-user check runs and BuyCheckedListener opens the purchase screen.
 */
package com.bellerix.yplan.activity.scatterd;

import android.content.Intent;
import android.text.TextUtils;

import com.bellerix.yplan.activity.login.LoginActivity;
import com.bellerix.yplan.adapter.AssignmentPartitionTypeListAdapter;

/** 列表按钮监听 **/
class ProductItemClickListener implements AssignmentPartitionTypeListAdapter.BuyListener {
    final AssignmentPartitionTypeListActivity activity;
    ProductItemClickListener(AssignmentPartitionTypeListActivity activity) { this.activity = activity; }
    @Override public void onBuy(String dpeId) {
        if (TextUtils.isEmpty(activity.dataService.getVerifyCode()) || activity.dataService.getVerifyCode() == null) {
            activity.context.startActivity(new Intent(activity.context, LoginActivity.class));
        } else {
            // The product's dpeId goes to BuyCheckedListener, which reaches the activity through
            // this listener.
            activity.processCheckUtil.checkDepositoryUser(activity.getWindow().getDecorView(), "a8",
                    true, 5, 5, new BuyCheckedListener(this, dpeId));
        }
    }
}
