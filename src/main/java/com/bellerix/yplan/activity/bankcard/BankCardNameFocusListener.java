/*
 * Sets the confirm button and clear icon of BankCardNameActivity when the bank-name field gains or
 * loses focus.
 */
package com.bellerix.yplan.activity.bankcard;

import android.text.TextUtils;
import android.view.View;

import com.bellerix.yplan.R;

class BankCardNameFocusListener implements View.OnFocusChangeListener {
    final BankCardNameActivity activity;

    BankCardNameFocusListener(BankCardNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            String text = activity.bankNameEdit.getText().toString();
            if (TextUtils.isEmpty(text)) {
                activity.sureText.setBackgroundResource(R.drawable.register_btn_grey_bg_2);
                activity.sureText.setEnabled(false);
            } else {
                activity.sureText.setBackgroundResource(R.drawable.register_btn_orange_bg);
                activity.sureText.setEnabled(true);
                activity.clearIcon.setVisibility(View.VISIBLE);
                // Returning here keeps the clear icon visible by skipping the hide below.
                return;
            }
        }
        // Reached on focus loss, or when focus arrives on an empty field. On focus loss the button
        // keeps whatever state it last had.
        activity.clearIcon.setVisibility(View.GONE);
    }
}
