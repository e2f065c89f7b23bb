/*
 * Toggles the clear button of ResetPasswordActivity's password field on focus changes, so it is
 * shown only while the field is focused and was non-empty when focus arrived.
 */
package com.bellerix.yplan.activity.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

class ResetPasswordFocusListener implements View.OnFocusChangeListener {
    final ResetPasswordActivity activity;

    ResetPasswordFocusListener(ResetPasswordActivity resetPasswordActivity) {
        activity = resetPasswordActivity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        ImageView imageview;
        int visibility;
        // Gaining focus on an empty password field leaves the button as it is. Losing focus always
        // hides it.
        if(hasFocus) {
            // The Editable is turned into a String first; an empty one returns early, so a button
            // that is already hidden stays hidden.
            if(TextUtils.isEmpty(activity.passwordInput.getText().toString()))
                return;
            imageview = activity.clearPasswordButton;
            visibility = View.VISIBLE;
        } else {
            imageview = activity.clearPasswordButton;
            visibility = View.GONE;
        }
        imageview.setVisibility(visibility);
    }
}
