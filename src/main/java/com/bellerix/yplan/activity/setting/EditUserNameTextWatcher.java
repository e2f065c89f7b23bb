/*
 * Keeps the rename form's buttons in step with the input after every edit. An empty field hides
 * the clear button and disables confirm with the grey background. Any text shows the clear button
 * and enables confirm with the orange background.
 */
package com.bellerix.yplan.activity.setting;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.bellerix.yplan.R;

class EditUserNameTextWatcher implements TextWatcher {
    final EditUserNameActivity activity;

    EditUserNameTextWatcher(EditUserNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable editable) {
        // Whitespace counts as text here, because TextUtils.isEmpty checks only for null or zero
        // length.
        if (TextUtils.isEmpty(editable.toString())) {
            activity.clearButton.setVisibility(View.GONE);
            activity.confirmButton.setBackgroundResource(R.drawable.register_btn_grey_bg_2);
            activity.confirmButton.setEnabled(false);
            return;
        }
        activity.clearButton.setVisibility(View.VISIBLE);
        activity.confirmButton.setBackgroundResource(R.drawable.register_btn_orange_bg);
        activity.confirmButton.setEnabled(true);
    }
}
