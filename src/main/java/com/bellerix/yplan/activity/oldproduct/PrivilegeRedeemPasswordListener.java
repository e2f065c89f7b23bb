/*
 * Copies the grid password view's text into activity.payPassword on every change and again when
 * input finishes. The field holds whatever was last entered, partial or complete.
 */
package com.bellerix.yplan.activity.oldproduct;

import com.jungly.gridpasswordview.GridPasswordView;

class PrivilegeRedeemPasswordListener implements GridPasswordView.OnPasswordChangedListener {


    final PrivilegeRedeemNewActivity activity;

    PrivilegeRedeemPasswordListener(PrivilegeRedeemNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(String psw) {

        activity.payPassword = psw;
    }

    @Override
    public void onInputFinish(String psw) {
        activity.payPassword = psw;
    }
}
