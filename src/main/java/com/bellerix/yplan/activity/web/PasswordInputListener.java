/*
 * Copies the grid password field's text into IncomeWebActivity.transferPassword on every change
 * and on finish, so the confirm listener always checks the current input.
 */
package com.bellerix.yplan.activity.web;

import com.jungly.gridpasswordview.GridPasswordView;

class PasswordInputListener implements GridPasswordView.OnPasswordChangedListener {
    final IncomeWebActivity activity;

    PasswordInputListener(IncomeWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInputFinish(String psw) {
        activity.transferPassword = psw;
    }

    @Override
    public void onTextChanged(String psw) {
        activity.transferPassword = psw;
    }
}
