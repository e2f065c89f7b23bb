/*
 * Links BankCardUnbindDialog to BankCenterActivity: when the dialog confirms, the entered password
 * is passed unchanged to activity.deleteBank.
 */
package com.bellerix.yplan.activity.bankcard;

import com.bellerix.yplan.widget.dialog.BankCardUnbindDialog;

class BankCenterSelectListener implements BankCardUnbindDialog.CodeConfirmListener {
    final BankCenterActivity activity;

    BankCenterSelectListener(BankCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCodeConfirmed(String psd) {
        // 在此处写相应点击银行卡进行解绑的行为
        activity.deleteBank(psd);
    }
}
