/*
 * Click listener that dismisses the cancelPopup window of the ModifyOldPayPwdActivity it was built
 * with, so that popup must exist when the click arrives.
 */
package com.bellerix.yplan.activity.setting;

import android.view.View;

class ModifyOldPayPwdDismissListener implements View.OnClickListener {
    final ModifyOldPayPwdActivity activity;

    ModifyOldPayPwdDismissListener(ModifyOldPayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cancelPopup.dismiss();
    }
}
