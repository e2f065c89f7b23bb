/*
 * Answers the product adapter's two item actions. Investing logs an analytics event and sends a
 * user with no stored verify code to login. Otherwise it runs the depository-user check, which
 * opens the purchase screen through BuyCheckedCallback. Viewing more logs an event and opens the
 * partition list for the chosen month type.
 */
package com.bellerix.yplan.fragment.investment;

import android.content.Intent;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.activity.login.LoginActivity;
import com.bellerix.yplan.activity.scatterd.ScatteredPartitionTypeListActivity;
import com.bellerix.yplan.adapter.ProductTwoAdapter;
import com.bellerix.yplan.base.EventCodes;

class ProductItemListener implements ProductTwoAdapter.ProductTwoListener {
    final ProductTwoFragment fragment;

    ProductItemListener(ProductTwoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInvest(String dpeId) {
        MobclickAgent.onEvent(fragment.context, EventCodes.d2SbSbtzan);
        // A null or empty verify code counts as not logged in, so no check is run.
        if (TextUtils.isEmpty(fragment.userService.getVerifyCode())) {
            fragment.getActivity().startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
            return;
        }
        fragment.processCheckUtil.checkDepositoryUser(fragment.rootView, "a6", true, 5, 5, new BuyCheckedCallback(this,  dpeId));
    }

    @Override
    public void onViewMore(String monthType, String dpeName, int flag) {
        MobclickAgent.onEvent(fragment.context, EventCodes.d2SbCkgd);
        Intent intent = new Intent(fragment.getActivity(), ScatteredPartitionTypeListActivity.class);
        intent.putExtra("monthType", monthType);
        intent.putExtra("name", dpeName);
        // The int flag travels as a String extra, so 3 becomes "3".
        intent.putExtra("flag", "" + flag);
        fragment.startActivity(intent);
    }
}
