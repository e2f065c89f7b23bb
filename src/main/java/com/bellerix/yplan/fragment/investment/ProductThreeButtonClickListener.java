/*
 * Logs a tap on the fragment's button and then hands over to
 * ProductThreeFragment.checkLoginAndDeposit, which does the login and depository steps.
 */
package com.bellerix.yplan.fragment.investment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.base.EventCodes;

class ProductThreeButtonClickListener implements View.OnClickListener {
        final ProductThreeFragment fragment;

        ProductThreeButtonClickListener(ProductThreeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            MobclickAgent.onEvent(fragment.context, EventCodes.d2ZrZdtzr);
            fragment.checkLoginAndDeposit();
        }
    }
