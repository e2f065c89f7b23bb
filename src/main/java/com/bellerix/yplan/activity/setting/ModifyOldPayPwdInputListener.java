/*
 * Drives the two-entry flow for a new pay password on ModifyOldPayPwdActivity, using
 * activity.step. Step 1 stores the first entry and prompts again. Step 2 compares the two entries
 * and either sends the change or starts over. Any other step value is ignored.
 */
package com.bellerix.yplan.activity.setting;

import com.jungly.gridpasswordview.GridPasswordView;

class ModifyOldPayPwdInputListener implements GridPasswordView.OnPasswordChangedListener {
    final ModifyOldPayPwdActivity activity;

    ModifyOldPayPwdInputListener(ModifyOldPayPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInputFinish(String psw) {
        // Step 1 keeps the first entry in firstNewPassword, and step 2 must match it.
        if (activity.step == 1) {
            activity.firstNewPassword = psw;
            activity.step = 2;
            activity.gridPwdView.clearPassword();
            activity.tipText.setText("请再次输入交易密码");
        } else if (activity.step == 2) {
            if (activity.firstNewPassword.equals(psw)) {
                // Sends oldPassword, set earlier by ModifyOldPayPwdVerifyCallback, together with
                // the confirmed entry.
                activity.sendModifyPwd(activity.oldPassword, psw);
                return;
            }
            // On a mismatch the flow returns to step 1, clears the grid, restores the first prompt
            // and shows the failure window with an empty message.
            activity.step = 1;
            activity.tipText.setText("请输入新的交易密码");
            activity.gridPwdView.clearPassword();
            activity.showFailWindow("");
        }
    }

    /**
     * Partial input is ignored; only a completed entry triggers any action.
     */
    @Override
    public void onTextChanged(String psw) { }
}
