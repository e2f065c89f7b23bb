/*
 * Receives ProcessCheckUtil's result for BindBankCardResultActivity. checkedOk has an empty body,
 * so a passed check triggers nothing here.
 */
package com.bellerix.yplan.activity.bankcard;

import com.bellerix.yplan.utils.check.ProcessCheckUtil;

class BindResultCheckListener implements ProcessCheckUtil.OnCheckedListener {
    final BindBankCardResultActivity activity;

    BindResultCheckListener(BindBankCardResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void checkedOk() {
    }
}
