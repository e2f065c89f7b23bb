/*
 * Watches the verification-code field of RegiestActivity and, after each edit, asks the activity
 * to re-evaluate its submit button; the two earlier TextWatcher callbacks do nothing.
 */
package com.bellerix.yplan.activity.login;

import android.text.Editable;
import android.text.TextWatcher;

class CodeTextWatcher implements TextWatcher {
    /**
     * Held for the watcher's lifetime; refreshSubmitButton is the only thing called on it.
     */
    final RegiestActivity activity;

    CodeTextWatcher(RegiestActivity activity) {
      this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * The submit button is refreshed on every change of the verification code.
     */
    @Override
    public void afterTextChanged(Editable s) {
      activity.refreshSubmitButton();
    }
  }
