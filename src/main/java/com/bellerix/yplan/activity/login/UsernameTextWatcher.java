/*
 * Text watcher for the registration phone field. After each edit it shows the clear button when
 * the field has text and hides it otherwise, then refreshes the submit button.
 */
package com.bellerix.yplan.activity.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class UsernameTextWatcher implements TextWatcher {
    final RegiestActivity activity;

    UsernameTextWatcher(RegiestActivity activity) {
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
      // Reads phoneEdit rather than the Editable passed in, so the button follows that field
      // whichever view the watcher is on.
      String username = activity.phoneEdit.getText().toString();
      if (!TextUtils.isEmpty(username)) {
        activity.clearPhoneButton.setVisibility(View.VISIBLE);
      } else {
        activity.clearPhoneButton.setVisibility(View.GONE);
      }
      activity.refreshSubmitButton();
    }
  }
