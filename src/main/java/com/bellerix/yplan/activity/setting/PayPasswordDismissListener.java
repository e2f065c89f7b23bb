/*
 * Closes the activity's failure window on click and does nothing else, leaving the current input
 * step unchanged.
 */
package com.bellerix.yplan.activity.setting;

import android.view.View;

class PayPasswordDismissListener implements View.OnClickListener {
    final EditPayPasswordActivity activity;

    PayPasswordDismissListener(EditPayPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.failureWindow.dismiss();
    }
}
