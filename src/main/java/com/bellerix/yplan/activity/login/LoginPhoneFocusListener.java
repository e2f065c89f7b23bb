/*
 * Shows or hides the clear button of LoginActivity's phone field as that field gains or loses
 * focus.
 */
package com.bellerix.yplan.activity.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

class LoginPhoneFocusListener implements View.OnFocusChangeListener {
    final LoginActivity activity;

    LoginPhoneFocusListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        ImageView imageView;
        int visibility;
        // Gaining focus shows the clear icon only if the phone field has text; losing focus always
        // hides it.
        if (hasFocus) {
            // The text is read only at the moment focus arrives; later typing does not reach this
            // listener.
            if (TextUtils.isEmpty(this.activity.usernameInput.getText().toString())) {
                return;
            }
            imageView = this.activity.clearUsernameButton;
            visibility = View.VISIBLE;
        } else {
            imageView = this.activity.clearUsernameButton;
            visibility = View.GONE;
        }
        // Both branches end here, so one setVisibility call applies the chosen state to
        // clearUsernameButton.
        imageView.setVisibility(visibility);
    }
}
