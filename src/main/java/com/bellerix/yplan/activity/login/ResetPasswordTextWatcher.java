/*
 * Keeps ResetPasswordActivity's buttons in step with typing: the clear-password button follows
 * whether the watched text is empty. The confirm button turns orange and enabled only when the
 * code, password and phone fields all have text.
 */
package com.bellerix.yplan.activity.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.bellerix.yplan.R;

class ResetPasswordTextWatcher implements TextWatcher {
    final ResetPasswordActivity activity;

    ResetPasswordTextWatcher(ResetPasswordActivity resetPasswordActivity) {
        activity = resetPasswordActivity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean enabled = false;
        if(TextUtils.isEmpty(s.toString()))
            activity.clearPasswordButton.setVisibility(View.GONE);
        else
            activity.clearPasswordButton.setVisibility(View.VISIBLE);
        // Checks all three fields, not just the one being edited: with the phone and code filled
        // but the password empty, the button stays grey and disabled.
        if(!TextUtils.isEmpty(activity.authCodeInput.getText().toString()) && !TextUtils.isEmpty(activity.passwordInput.getText().toString()) && !TextUtils.isEmpty(activity.phoneNumberInput.getText().toString())) {
            activity.confirmButton.setBackgroundResource(R.drawable.register_btn_orange_bg);
            enabled = true;
        } else {
            activity.confirmButton.setBackgroundResource(R.drawable.register_btn_grey_bg_2);
        }
        activity.confirmButton.setEnabled(enabled);
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int start, int before, int count) {
    }
}
