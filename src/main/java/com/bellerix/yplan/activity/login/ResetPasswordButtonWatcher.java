/*
 * Text watcher for the reset password screen that enables the confirm button, with the orange
 * background, only when the auth code, password and phone number fields are all non-empty.
 * Otherwise it disables the button and gives it the grey background.
 */
package com.bellerix.yplan.activity.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.bellerix.yplan.R;

class ResetPasswordButtonWatcher implements TextWatcher {
    final ResetPasswordActivity activity;

    ResetPasswordButtonWatcher(ResetPasswordActivity activity) {
      this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
      // All three fields are read afresh on each change, so the result does not depend on which
      // field changed. For example, a filled code and password with an empty phone number keeps
      // the button disabled.
      if (TextUtils.isEmpty(activity.authCodeInput.getText().toString())
          || TextUtils.isEmpty(activity.passwordInput.getText().toString()) || TextUtils.isEmpty(activity.phoneNumberInput.getText().toString())) {
        activity.confirmButton.setEnabled(false);
        activity.confirmButton.setBackgroundResource(R.drawable.register_btn_grey_bg_2);
      } else {
        activity.confirmButton.setEnabled(true);
        activity.confirmButton.setBackgroundResource(R.drawable.register_btn_orange_bg);
      }
    }
  }
