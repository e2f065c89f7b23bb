/*
 * Listens to the auto-invest popup. Confirming fetches the declaration info, and cancelling calls
 * setAutoOff, the opposite cancel state to the switch dialog listener.
 */
package com.bellerix.yplan.activity.automaitc;

import com.bellerix.yplan.widget.dialog.AutoInvestDialog;

/**
 * 自动投资弹出窗口监听器
 */
class AutomaticInvestmentPopupListener implements AutoInvestDialog.AutoInvestListener {

    private final AutomaticInvestmentActivity activity;

    AutomaticInvestmentPopupListener(AutomaticInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.fetchDeclareInfo();
    }

    @Override
    public void onCancel() {
        activity.setAutoOff();
    }
}
