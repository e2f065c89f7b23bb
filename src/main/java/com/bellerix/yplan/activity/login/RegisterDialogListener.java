package com.bellerix.yplan.activity.login;

import com.bellerix.yplan.widget.dialog.HintDialog;

/**
 * Only confirming the hint dialog does anything: it submits the registration.
 */
class RegisterDialogListener implements HintDialog.HintDialogListener {
    final RegiestActivity activity;

    @Override
    public void cancel_dialog() {
    }

    RegisterDialogListener(RegiestActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void sure() {
        this.activity.register();
    }
}
