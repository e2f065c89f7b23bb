/*
 * Handles the settings-center request for SettingNewActivity. Failures are shown as a toast with
 * the error text. On success the message part is parsed into a SettingCenterInfo stored on the
 * activity.
 */
package com.bellerix.yplan.activity.setting;

import com.bellerix.yplan.model.SettingCenterInfo;
import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class SettingCenterCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final SettingNewActivity settingActivity;

    SettingCenterCallback(SettingNewActivity settingActivity) {
        this.settingActivity = settingActivity;
    }


    @Override
    public void onHandleFailure(String errorMsg) {
        settingActivity.utils.Toast(errorMsg, settingActivity.context);
    }

    @Override
    public void onHandleSuccess(String responseString) {
        // The info is stored before code 4 is posted, so the activity's handler sees it when that
        // message is processed.
        settingActivity.settingInfo = settingActivity.gson.fromJson(new GsonUtils().getMsg(responseString), SettingCenterInfo.class);
        settingActivity.handlerHolder.sendEmptyMessage(4);
    }
}
