/*
 * Handles an operation response on ScatterZhuanRangActivity. On success it parses
 * ScatterZrOperInfo into operInfo, closes the password popup and posts message 5 to the handler.
 * On failure it clears the entered password and shows the error message in red inside the popup,
 * so the user can enter it again.
 */
package com.bellerix.yplan.activity.scatterd;

import com.bellerix.yplan.R;
import com.bellerix.yplan.model.ScatterZrOperInfo;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class ZhuanRangOperCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final ScatterZhuanRangActivity activity;

    ZhuanRangOperCallback(ScatterZhuanRangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleFailure(String msg) {
        // passwordPopup may be null, so both paths check it. On success, message 5 is posted even
        // when there is no popup.
        if (activity.passwordPopup != null) {
            activity.passwordPopup.clearPassword();
            activity.passwordPopup.showTip(0, msg, R.color.red_FF4747);
        }
    }

    @Override
    public void onHandleSuccess(String result) {
        activity.operInfo = activity.gson.fromJson(activity.gsonUtils.getMsg(result), ScatterZrOperInfo.class);
        if (activity.passwordPopup != null) {
            activity.passwordPopup.dismiss();
        }
        activity.handlerHolder.sendEmptyMessage(5);
    }
}
