/*
 * Handles a buy action from a ProductFirstAdapter row. It drops repeated taps, sends a logged-out
 * user to login, and otherwise runs the depository check with a ProductOneBuyCheckedListener.
 */
package com.bellerix.yplan.fragment.investment;

import android.content.Intent;
import android.text.TextUtils;

import com.bellerix.yplan.activity.login.LoginActivity;
import com.bellerix.yplan.adapter.ProductFirstAdapter;

class ProductOneItemClickListener implements ProductFirstAdapter.ProductFirstListener {
        final ProductOneFragment fragment;

        ProductOneItemClickListener(ProductOneFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onAction(String dealId, String dealName, String bespokeNum) {
            // Taps within 800 ms of the last accepted one are ignored. For taps at 1000 and 1500
            // ms only the first counts, since the clock is updated only when a tap passes.
            if ((System.currentTimeMillis() - fragment.lastRequestTime) > 800) {
                fragment.lastRequestTime = System.currentTimeMillis();
                // The id and name are stored on the fragment, where the checked listener reads
                // them after the check.
                fragment.pendingDealId = dealId;
                fragment.pendingDealName = dealName;
                // An empty verify code counts as logged out.
                if (!TextUtils.isEmpty(fragment.dataService.getVerifyCode())) {
                    fragment.processCheckUtil.checkDepositoryUser(fragment.rootView,
                            "a15", true, 5, 5, new ProductOneBuyCheckedListener(this, bespokeNum));
                } else {
                    fragment.context.startActivity(new Intent(fragment.context, LoginActivity.class));
                }
            }
        }
    }
