/*
 * Finishes a change of the auto-lending switch. On success it sets the switch according to
 * bidInfo's isuse value and closes the password popup. On failure it clears the typed password and
 * shows the error in red inside the popup.
 */
package com.bellerix.yplan.activity.automaitc;

import android.text.TextUtils;

import com.bellerix.yplan.R;
import com.bellerix.yplan.model.basebean.HttpResultBean;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

/**
 * 更改出借状态回调
 */
class BidStatusCallBack implements HttpUtilsForYPlan.HttpJavaCallBack {
    final AutomaticInvestmentActivity activity;

    BidStatusCallBack(AutomaticInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleSuccess(String json) {
        // 成功
        HttpResultBean resultBean = new HttpResultBean();
        resultBean.setStatus(new GsonUtils().getStatus(json));
        resultBean.setMsg(new GsonUtils().getMsg(json));
        // isuse holds the state from before the request, so "0" means the change just switched
        // auto-lending on and "1" means it switched it off. Any other value changes neither state,
        // although the popup is still dismissed.
        if (TextUtils.equals(activity.bidInfo.getIsuse(), "0")) {
            // 打开成功
            activity.setAutoOn();
        } else if (TextUtils.equals(activity.bidInfo.getIsuse(), "1")) {
            activity.setAutoOff();
        }
        activity.passwordPopup.dismiss();
    }

    @Override
    public void onHandleFailure(String errorMsg) {
        // Clearing the password lets the user retype it straight away in the same popup.
        activity.passwordPopup.clearPassword();
        activity.passwordPopup.showTip(0, errorMsg, R.color.red_FF4747);
    }
}
