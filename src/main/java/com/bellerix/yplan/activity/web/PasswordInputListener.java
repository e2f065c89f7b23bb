package com.bellerix.yplan.activity.web;

import com.jungly.gridpasswordview.GridPasswordView;

class PasswordInputListener implements GridPasswordView.OnPasswordChangedListener {
    final IncomeWebActivity activity;

    PasswordInputListener(IncomeWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String psw) {
        activity.transferPassword = psw;
    }

    @Override
    public void b(String psw) {
        activity.transferPassword = psw;
    }
}
