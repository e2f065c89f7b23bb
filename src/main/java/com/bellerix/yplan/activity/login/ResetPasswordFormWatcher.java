/*
 * Text watcher for the reset screen that toggles the phone clear button from the edited text, then
 * applies the same all-three-fields rule to the confirm button.
 */
package com.bellerix.yplan.activity.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.bellerix.yplan.R;

class ResetPasswordFormWatcher implements TextWatcher {
    final ResetPasswordActivity activity;

    ResetPasswordFormWatcher(ResetPasswordActivity activity) {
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
      // Visibility follows the text of the field this watcher is attached to, not phoneNumberInput
      // directly. Attaching it to another field would tie the phone clear button to that field's
      // contents.
      if (TextUtils.isEmpty(editable.toString())) {
        activity.clearPhoneButton.setVisibility(View.GONE);
      } else {
        activity.clearPhoneButton.setVisibility(View.VISIBLE);
      }

      // 三项输入都不为空时，按钮可用
      if (TextUtils.isEmpty(activity.authCodeInput.getText().toString())
          || TextUtils.isEmpty(activity.passwordInput.getText().toString())
          || TextUtils.isEmpty(activity.phoneNumberInput.getText().toString())){
        activity.confirmButton.setEnabled(false);
        activity.confirmButton.setBackgroundResource(R.drawable.register_btn_grey_bg_2);
      } else {
        activity.confirmButton.setEnabled(true);
        activity.confirmButton.setBackgroundResource(R.drawable.register_btn_orange_bg);
      }
    }
  }
