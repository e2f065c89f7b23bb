/*
 * Text watcher for the registration password field. After each edit it shows the clear button when
 * the field has text and hides it when empty.
 */
package com.bellerix.yplan.activity.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class PasswordTextWatcher implements TextWatcher {
    final RegiestActivity activity;

    PasswordTextWatcher(RegiestActivity activity) {
      this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      if (TextUtils.isEmpty(s.toString())) {
        activity.clearPasswordButton.setVisibility(View.GONE);
      } else {
        activity.clearPasswordButton.setVisibility(View.VISIBLE);
      }
      // Runs after the visibility update on every edit, including edits that empty the field.
      activity.refreshSubmitButton();
    }
  }
