/*
 * Handles taps on the home page's auto-bid entry and product cards. It throttles each kind of tap
 * with its own timestamp on the fragment. It sends logged-out users to login. Otherwise it stores
 * the chosen product id on the fragment and starts the fragment's depository check with a listener
 * that continues the flow once the check passes. Product taps branch first on the product type and
 * then on whether the whole card or its button was hit.
 */
package com.bellerix.yplan.fragment.home;

import android.content.Intent;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.activity.fast.RapidinvestmentdetailsActivity;
import com.bellerix.yplan.activity.login.LoginActivity;
import com.bellerix.yplan.activity.scatterd.ScatterdDetailsActivity;
import com.bellerix.yplan.base.EventCodes;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.Utils;

/** 首页产品点击处理 */
class HomeActionHandler implements HomenewFragment.OnHomeListChangeListener {

    final HomenewFragment fragment;

    HomeActionHandler(HomenewFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only index 1 acts, and at most once per 800 ms via lastAutomaticClickTime. Any other index
     * is ignored.
     */
    @Override
    public void onAutoBidClick(int index) {
        HomenewFragment f = fragment;
        // The timestamp moves only on an accepted tap, so the window runs from the last accepted
        // one. With taps at 0, 500 and 900 ms, the 500 ms tap is dropped and the 900 ms tap is
        // accepted, because 900 > 800.
        if (index == 1 && System.currentTimeMillis() - f.lastAutomaticClickTime > 800) {
            MobclickAgent.onEvent(f.context, EventCodes.d1Zdtsb);
            f.lastAutomaticClickTime = System.currentTimeMillis();
            // An empty phone number or the literal "000000" counts as logged out, and the user is
            // sent to the login screen instead of the check.
            if (TextUtils.isEmpty(f.userInfo.getUserphonenumber()) || f.userInfo.getUserphonenumber().equals("000000")) {
                f.startActivity(new Intent(f.context, LoginActivity.class));
            } else {
                f.checkUtil.checkDepositoryUser(f.activityBtn, "a1", true, 5, 2, new AutomaticBidCheckListener(this));
            }
        }
    }

    @Override
    public void onProductSelected(String type, String cycle, String action, String productId, boolean bespeak) {
        HomenewFragment f = fragment;
        // A separate timestamp, lastClickTime2, is used, so a product tap is not blocked by a
        // recent auto-bid tap.
        if (System.currentTimeMillis() - f.lastClickTime2 <= 800) return;
        // The timestamp is set before the network test. An offline tap therefore still opens an
        // 800 ms window in which a retry is ignored.
        f.lastClickTime2 = System.currentTimeMillis();
        if (!ConnectionNetWorkUtil.isConnectInternet(f.getActivity())) {
            new Utils().Toast("网络连接失败，请检查网络", f.getActivity());
            return;
        }
        // type must be non-null. action is compared constant-first, so a null or unknown action
        // does nothing.
        if (type.equals("deposit") || type.equals("deposit_head")) {
            if ("all".equals(action)) {
                MobclickAgent.onEvent(f.context, EventCodes.d1Zxxmkp);
                Intent intent = new Intent(f.context, RapidinvestmentdetailsActivity.class);
                intent.putExtra("productId", productId);
                f.context.startActivity(intent);
            } else if ("button".equals(action)) {
                MobclickAgent.onEvent(f.context, EventCodes.d1Zxxmyjtz);
                if (f.userSession.getUserInfo().getUserphonenumber_edcode() == null) {
                    Intent intent = new Intent(f.context, LoginActivity.class);
                    f.context.startActivity(intent);
                } else {
                    // pendingProductId must be stored before the check starts, because the check
                    // listener runs later and reads the id from the fragment. A later button tap
                    // overwrites it.
                    f.pendingProductId = productId;
                    // bespeak is given to FastBuyCheckListener, so the buy flow that follows a
                    // passed check can depend on it.
                    f.checkUtil.checkDepositoryUser(f.activityBtn, "a4", true, 5, 2, new FastBuyCheckListener(this, bespeak));
                }
            }
        } else if (type.equals("sanBid")) {
            if ("all".equals(action)) {
                MobclickAgent.onEvent(f.context, EventCodes.d1Zxxmkp);
                Intent intent = new Intent(f.context, ScatterdDetailsActivity.class);
                // Scattered bids pass the id under the extra "dpeId", while deposit and privilege
                // products use "productId".
                intent.putExtra("dpeId", productId);
                f.context.startActivity(intent);
            } else if ("button".equals(action)) {
                MobclickAgent.onEvent(f.context, EventCodes.d1Zxxmkp);
                if (f.userSession.getUserInfo().getUserphonenumber_edcode() == null) {
                    Intent intent = new Intent(f.context, LoginActivity.class);
                    f.context.startActivity(intent);
                } else {
                    f.pendingProductId = productId;
                    f.checkUtil.checkDepositoryUser(f.activityBtn, "a3", true, 5, 2, new ScatteredBuyCheckListener(this));
                }
            }
        } else if (type.equals("privilege")) {
            // This card tap opens the same detail screen as deposit products but records no
            // analytics event.
            if ("all".equals(action)) {
                Intent intent = new Intent(f.context, RapidinvestmentdetailsActivity.class);
                intent.putExtra("productId", productId);
                f.context.startActivity(intent);
            } else if ("button".equals(action)) {
                // For privilege items, login is judged by userSession.getVerifyCode() being empty rather than
                // by the edcode null test used above.
                if (TextUtils.isEmpty(f.userSession.getVerifyCode())) {
                    Intent intent = new Intent(f.context, LoginActivity.class);
                    f.context.startActivity(intent);
                } else {
                    f.pendingProductId = productId;
                    // The privilege check uses its own code and a different final argument (5
                    // rather than 2), with PrivilegeBuyCheckListener as the continuation.
                    f.checkUtil.checkDepositoryUser(f.activityBtn, "a41", true, 5, 5, new PrivilegeBuyCheckListener(this));
                }
            }
        }
    }
}
