/*
 * Handles a status response on ScatterZhuanRangActivity. Success parses ScatterZrOperInfo into
 * operInfo, closes the password popup and posts message 5. Failure clears the entered password and
 * shows the message in red, the same handling as ZhuanRangOperCallback.
 */
package com.bellerix.yplan.activity.scatterd;

import com.bellerix.yplan.R;
import com.bellerix.yplan.model.ScatterZrOperInfo;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class ZhuanRangStatusCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final ScatterZhuanRangActivity activity;

    ZhuanRangStatusCallback(ScatterZhuanRangActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleFailure(String msg) {
        if (activity.passwordPopup != null) {
            activity.passwordPopup.clearPassword();
            activity.passwordPopup.showTip(0, msg, R.color.red_FF4747);
        }
    }

    @Override
    public void onHandleSuccess(String result) {
        activity.operInfo = activity.gson.fromJson(activity.gsonUtils.getMsg(result), ScatterZrOperInfo.class);
        // Both paths check that the popup exists. The handler message is sent regardless, so the
        // handler runs even when no popup was open.
        if (activity.passwordPopup != null) {
            activity.passwordPopup.dismiss();
        }
        activity.handlerHolder.sendEmptyMessage(5);
    }
}
