package com.bellerix.yplan.widget.dialog;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the popup's password in step with the field and hands it on once all six digits are in.
 */
class PasswordTextWatcher implements TextWatcher {
    final BuyPasswordPopup popup;

    PasswordTextWatcher(BuyPasswordPopup popup) {
        this.popup = popup;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        popup.password = s.toString();
        if (popup.password.length() == 6) {
            popup.callback.onPasswordComplete(popup.password);
        }
    }
}
