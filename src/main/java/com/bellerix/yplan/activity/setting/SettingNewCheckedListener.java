/*
 * Maps a switch's checked state to the string sent by the settings screen. Checked passes "1" to
 * updateRemindSetting and unchecked passes "0", on every change of state, including changes made
 * from code.
 */
package com.bellerix.yplan.activity.setting;

import android.widget.CompoundButton;

class SettingNewCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SettingNewActivity activity;

    SettingNewCheckedListener(SettingNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.updateRemindSetting("1");
        } else {
            activity.updateRemindSetting("0");
        }
    }
}
