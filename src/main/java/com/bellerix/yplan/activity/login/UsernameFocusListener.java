/*
 * Focus listener for the registration phone field: gaining focus shows the clear button only when
 * the field already has text, and losing focus always hides it.
 */
package com.bellerix.yplan.activity.login;

import android.text.TextUtils;
import android.view.View;

class UsernameFocusListener implements View.OnFocusChangeListener {
    final RegiestActivity activity;

    UsernameFocusListener(RegiestActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
      if (hasFocus) {
        String username = activity.phoneEdit.getText().toString();
        if (TextUtils.isEmpty(username)) {
          return;
        }

        activity.clearPhoneButton.setVisibility(View.VISIBLE);
      } else {
        activity.clearPhoneButton.setVisibility(View.GONE);
      }
    }
  }
