/*
 * Text watcher on the login password field. It resets the eye icon, controls the clear-password
 * button outside loginMode 1 and applies the same login-button rule as LoginInputWatcher.
 */
package com.bellerix.yplan.activity.login;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.bellerix.yplan.R;

class PasswordInputWatcher implements TextWatcher {
    final LoginActivity activity;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    PasswordInputWatcher(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        TextView button;
        boolean enabled = false;
        // The eye icon is forced closed only when the password becomes empty; it is never switched
        // open here.
        if (TextUtils.isEmpty(this.activity.passwordInput.getText().toString())) {
            this.activity.eyeImage.setImageResource(R.mipmap.ic_eye_close);
        }
        // In loginMode 1 the clear-password button is left as it is, the same rule the focus
        // listener applies.
        if (this.activity.loginMode != 1) {
            // This check reads the editable argument, while the eye and button checks read
            // passwordInput.
            if (TextUtils.isEmpty(editable.toString())) {
                this.activity.clearPasswordButton.setVisibility(View.GONE);
            } else {
                this.activity.clearPasswordButton.setVisibility(View.VISIBLE);
            }
        }
        String textColor = "#FFFFFF";
        // Same rule as LoginInputWatcher: the button is orange and enabled only when both fields
        // have text. For example, typing the first password character after a username enables it.
        if (TextUtils.isEmpty(this.activity.usernameInput.getText().toString()) || TextUtils.isEmpty(this.activity.passwordInput.getText().toString())) {
            this.activity.loginButton.setBackgroundResource(R.drawable.register_btn_grey_bg);
            this.activity.loginButton.setTextColor(Color.parseColor(textColor));
            button = this.activity.loginButton;
        } else {
            this.activity.loginButton.setBackgroundResource(R.drawable.register_btn_orange_bg);
            this.activity.loginButton.setTextColor(Color.parseColor(textColor));
            button = this.activity.loginButton;
            enabled = true;
        }
        button.setEnabled(enabled);
    }
}
