/*
 * Text watcher on the login username field that keeps the clear button and the login button in
 * step with what has been typed.
 */
package com.bellerix.yplan.activity.login;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.bellerix.yplan.R;

class LoginInputWatcher implements TextWatcher {
    final LoginActivity activity;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    LoginInputWatcher(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        TextView button;
        boolean enabled = false;
        String textColor = "#FFFFFF";
        // The clear-username button follows username emptiness only; the password has no effect on
        // it.
        if (TextUtils.isEmpty(this.activity.usernameInput.getText().toString())) {
            this.activity.clearUsernameButton.setVisibility(View.GONE);
        } else {
            this.activity.clearUsernameButton.setVisibility(View.VISIBLE);
        }
        // Both fields are read from the activity rather than the editable argument, so the result
        // does not depend on which field fired. The button is enabled only when both are
        // non-empty. For example, username "abc" with an empty password gives the grey background
        // and a disabled button.
        if (TextUtils.isEmpty(this.activity.usernameInput.getText().toString()) || TextUtils.isEmpty(this.activity.passwordInput.getText().toString())) {
            this.activity.loginButton.setBackgroundResource(R.drawable.register_btn_grey_bg);
            // Text color is white in both branches; only the background drawable and the enabled
            // flag differ.
            this.activity.loginButton.setTextColor(Color.parseColor(textColor));
            button = this.activity.loginButton;
        } else {
            this.activity.loginButton.setBackgroundResource(R.drawable.register_btn_orange_bg);
            this.activity.loginButton.setTextColor(Color.parseColor(textColor));
            button = this.activity.loginButton;
            enabled = true;
        }
        // enabled stays false unless the else branch set it, so one call covers both states.
        button.setEnabled(enabled);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
