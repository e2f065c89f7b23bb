package com.bellerix.yplan.activity.setting;

import android.content.Intent;
import android.view.View;

import com.bellerix.yplan.activity.MainActivity;

class ModifyOldPayPwdExitClickListener implements View.OnClickListener {
    final ModifyOldPayPwdActivity activity;

    ModifyOldPayPwdExitClickListener(ModifyOldPayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The stored user is logged out before leaving. finish removes this screen, so back does not
        // return here.
        activity.userPreferences.logout();
        activity.cancelPopup.dismiss();
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
