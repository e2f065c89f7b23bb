/*
 * Shows the clear button of ResetPasswordActivity's phone field only while that field has focus
 * and text.
 */
package com.bellerix.yplan.activity.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

class PhoneFocusListener implements View.OnFocusChangeListener {
    final ResetPasswordActivity activity;

    PhoneFocusListener(ResetPasswordActivity resetPasswordActivity) {
        activity = resetPasswordActivity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        ImageView imageview;
        int visibility;
        // Focusing an empty field returns early and leaves the button as it was; losing focus
        // always hides it.
        if(hasFocus) {
            if(TextUtils.isEmpty(activity.phoneNumberInput.getText().toString()))
                return;
            imageview = activity.clearPhoneButton;
            visibility = View.VISIBLE;
        } else {
            imageview = activity.clearPhoneButton;
            visibility = View.GONE;
        }
        imageview.setVisibility(visibility);
    }
}
