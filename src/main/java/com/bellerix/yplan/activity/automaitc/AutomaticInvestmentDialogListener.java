/*
 * Listens to the auto-investment switch dialog. Confirming fetches the declaration info through
 * the activity, and cancelling calls setAutoOn to put the switch back to its on state.
 */
package com.bellerix.yplan.activity.automaitc;

import com.bellerix.yplan.widget.dialog.SimpleConfirmDialog;

/**
 * 自动投资开关对话框监听器
 */
class AutomaticInvestmentDialogListener implements SimpleConfirmDialog.ConfirmListener {

    private final AutomaticInvestmentActivity activity;

    AutomaticInvestmentDialogListener(AutomaticInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.fetchDeclareInfo();
    }

    @Override
    public void onCancel() {
        activity.setAutoOn();
    }
}
