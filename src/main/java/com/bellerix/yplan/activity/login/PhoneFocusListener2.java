package com.bellerix.yplan.activity.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

class PhoneFocusListener2 implements View.OnFocusChangeListener {
    final LoginActivity activity;

    PhoneFocusListener2(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        ImageView imageView;
        int visibility;
        // Gaining focus shows the clear icon only if the phone field has text; losing focus always
        // hides it. 0 is View.VISIBLE and 8 is View.GONE.
        if (hasFocus) {
            if (TextUtils.isEmpty(this.activity.usernameInput.getText().toString())) {
                return;
            }
            imageView = this.activity.clearUsernameButton;
            visibility = 0;
        } else {
            imageView = this.activity.clearUsernameButton;
            visibility = 8;
        }
        imageView.setVisibility(visibility);
    }
}
