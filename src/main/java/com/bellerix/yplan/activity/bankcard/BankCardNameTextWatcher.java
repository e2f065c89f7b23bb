/*
 * Keeps the confirm button and clear icon of BankCardNameActivity in step with the bank-name text
 * after each edit, using the same rule the focus listener applies.
 */
package com.bellerix.yplan.activity.bankcard;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.bellerix.yplan.R;

class BankCardNameTextWatcher implements TextWatcher {
    final BankCardNameActivity activity;

    BankCardNameTextWatcher(BankCardNameActivity activity) {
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
        // Empty text greys out and disables the button and hides the icon. Any other text, even a
        // single space, makes the button orange and enabled and shows the icon.
        if (TextUtils.isEmpty(s.toString())) {
            activity.sureText.setBackgroundResource(R.drawable.register_btn_grey_bg_2);
            activity.sureText.setEnabled(false);
            activity.clearIcon.setVisibility(View.GONE);
        } else {
            activity.sureText.setBackgroundResource(R.drawable.register_btn_orange_bg);
            activity.sureText.setEnabled(true);
            activity.clearIcon.setVisibility(View.VISIBLE);
        }
    }
}
