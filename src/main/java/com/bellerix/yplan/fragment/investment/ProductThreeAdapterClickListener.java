/*
 * Handles the two row actions of ProductThreeAdapter on ProductThreeFragment. Buying a transfer
 * goes through a login test and the depository check before ProductThreeOrderCheckedListener runs.
 * Showing more transfers opens a list page.
 */
package com.bellerix.yplan.fragment.investment;

import android.content.Intent;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.activity.login.LoginActivity;
import com.bellerix.yplan.activity.scatterd.AssignmentPartitionTypeListActivity;
import com.bellerix.yplan.adapter.ProductThreeAdapter;
import com.bellerix.yplan.base.EventCodes;

/**
 * 分散转让的适配器点击事件监听器
 */
class ProductThreeAdapterClickListener implements ProductThreeAdapter.ProductThreeListener {
    final ProductThreeFragment fragment;

    ProductThreeAdapterClickListener(ProductThreeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBuyTransfer(String dpeId) {
        MobclickAgent.onEvent(fragment.context, EventCodes.d2ZrLjtz);
        // The id is stored before the login test, so a logged-out tap still leaves it as the
        // pending one.
        fragment.pendingDpeId = dpeId;
        // A null or empty verify code sends the user to login and stops here.
        if (TextUtils.isEmpty(fragment.userService.getVerifyCode()) || fragment.userService.getVerifyCode() == null) {
            fragment.context.startActivity(new Intent(fragment.context, LoginActivity.class));
            return;
        }
        // ProductThreeOrderCheckedListener reads pendingDpeId from the fragment once the check
        // passes.
        fragment.processCheckUtil.checkDepositoryUser(fragment.rootView, "a17",
                true, 5, 5, new ProductThreeOrderCheckedListener(this));

    }

    @Override
    public void onShowMoreTransfers(String repayType, String title) {
        MobclickAgent.onEvent(fragment.context, EventCodes.d2ZrCkgd);
        Intent intent = new Intent(fragment.context, AssignmentPartitionTypeListActivity.class);
        intent.putExtra("title", title);
        // The repayType argument is sent under the "dpeId" key.
        intent.putExtra("dpeId", repayType);
        fragment.startActivity(intent);
    }


}
