/*
 * Dismisses the exitPopup held by the given SettingNewActivity, so that field must be set before a
 * click arrives.
 */
package com.bellerix.yplan.activity.setting;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final SettingNewActivity settingActivity;

    DismissClickListener(SettingNewActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onClick(View v) {
        settingActivity.exitPopup.dismiss();
    }
}
