/*
 * Close-button listener for DepositDialog. It records the dCgshkt analytics event, then calls the
 * dialog's close callback; it does not dismiss the dialog itself, leaving that to the callback.
 */
package com.bellerix.yplan.widget.dialog;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.base.EventCodes;

class DepositCloseClickListener implements View.OnClickListener {

    final DepositDialog dialog;

    DepositCloseClickListener(final DepositDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(dialog.context, EventCodes.dCgshkt);
        dialog.callback.close();
    }
}
