package com.bellerix.yplan.activity.setting;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-checks the submit button of EditPasswordActivity after each edit of the old password field.
 */
class OldPasswordTextWatcher implements TextWatcher {
    final EditPasswordActivity activity;

    OldPasswordTextWatcher(EditPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateSubmitButton();
    }
}
