/*
 * Updates the emergency-contact form after each edit. The clear button shows whenever the field
 * has text. Confirm is enabled only once the text is at least 11 characters long.
 */
package com.bellerix.yplan.activity.setting;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.bellerix.yplan.R;

class EmergencyContactTextWatcher implements TextWatcher {
    final EmergencyContactActivity activity;

    EmergencyContactTextWatcher(EmergencyContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable editable) {
        int backgroundResource;
        if (TextUtils.isEmpty(editable.toString())) {
            activity.clearButton.setVisibility(View.GONE);
        } else {
            activity.clearButton.setVisibility(View.VISIBLE);
        }
        // The length test alone already covers empty input. For example, 10 characters keeps
        // confirm disabled and grey, while 11 or more enables it with the normal background.
        if (TextUtils.isEmpty(editable.toString()) || editable.toString().length() < 11) {
            activity.confirmButton.setEnabled(false);
            backgroundResource = R.drawable.product_buy_btn_grey_bg;
        } else {
            activity.confirmButton.setEnabled(true);
            backgroundResource = R.drawable.product_buy_btn_bg;
        }
        // Both branches pick a drawable, so one call applies it.
        activity.confirmButton.setBackgroundResource(backgroundResource);
    }
}
