/*
 * Steps through pay-password entry on EditPayPasswordActivity according to stepState. State 0
 * takes the current password and starts checking it, state 1 takes the new password, and state 2
 * confirms it. Any other state is ignored.
 */
package com.bellerix.yplan.activity.setting;

import android.view.View;

import com.jungly.gridpasswordview.GridPasswordView;

class PayPasswordInputListener implements GridPasswordView.OnPasswordChangedListener {
    final EditPayPasswordActivity activity;

    PayPasswordInputListener(EditPayPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInputFinish(String psw) {
        // Step 0 keeps its entry in oldPassword, which step 2 sends together with the confirmed
        // password.
        if (activity.stepState == 0) {
            activity.oldPassword = psw;
            // This branch leaves stepState at 0; nothing here moves the flow to step 1.
            activity.checkOldPassword(psw);
            activity.forgetPwdLayout.setVisibility(View.VISIBLE);
        } else if (activity.stepState == 1) {
            activity.firstNewPassword = psw;
            activity.stepState = 2;
            activity.payPwdInput.clearPassword();
            activity.pwdLabel.setText("确认密码");
            activity.forgetPwdLayout.setVisibility(View.GONE);
        } else if (activity.stepState == 2) {
            if (activity.firstNewPassword.equals(psw)) {
                // Sends the password kept at step 0 together with the confirmed entry, leaving
                // stepState at 2.
                activity.changePayPassword(activity.oldPassword, psw);
            } else {
                activity.stepState = 1;
                activity.payPwdInput.clearPassword();
                // The label chosen for the retry prompt depends on mode: 0 shows "密码" and any
                // other mode shows "新密码".
                if (activity.mode != 0) {
                    activity.pwdLabel.setText("新密码");
                } else {
                    activity.pwdLabel.setText("密码");
                }
                activity.showFailureWindow("");
            }
            // The forget-password link is hidden after step 2 whether or not the two entries
            // matched.
            activity.forgetPwdLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTextChanged(String psw) { }
}
