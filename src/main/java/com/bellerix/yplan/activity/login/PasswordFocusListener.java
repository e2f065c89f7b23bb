/*
 * Focus listener for the registration password field: gaining focus shows the clear button only
 * when the field already has text, and losing focus always hides it.
 */
package com.bellerix.yplan.activity.login;

import android.text.TextUtils;
import android.view.View;

class PasswordFocusListener implements View.OnFocusChangeListener {
    final RegiestActivity activity;

    PasswordFocusListener(RegiestActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
      if (hasFocus) {
        String password = activity.passwordEdit.getText().toString();
        if (TextUtils.isEmpty(password)) {
          return;
        }

        activity.clearPasswordButton.setVisibility(View.VISIBLE);
      } else {
        activity.clearPasswordButton.setVisibility(View.GONE);
      }
    }
  }
