package com.bellerix.yplan.activity.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

class LoginPasswordFocusListener implements View.OnFocusChangeListener {
    final LoginActivity activity;

    LoginPasswordFocusListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        ImageView imageView;
        int visibility;
        // Gaining focus shows the password clear icon only outside loginMode 1 and only when the
        // field has text. Losing focus always hides it.
        if (hasFocus) {
            if (this.activity.loginMode != 1) {
                if (TextUtils.isEmpty(this.activity.passwordInput.getText().toString())) {
                    return;
                }
                imageView = this.activity.clearPasswordButton;
                visibility = View.VISIBLE;
            } else {
                return;
            }
        } else {
            imageView = this.activity.clearPasswordButton;
            visibility = View.GONE;
        }
        imageView.setVisibility(visibility);
    }
}
