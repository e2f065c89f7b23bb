/*
 * Click listener that switches the reset screen's password field between plain and masked text.
 * The activity's active flag holds the state, true meaning the text is masked before the click.
 */
package com.bellerix.yplan.activity.login;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.bellerix.yplan.R;

class PasswordVisibilityToggleListener implements View.OnClickListener {
    final ResetPasswordActivity activity;

    PasswordVisibilityToggleListener(ResetPasswordActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View v) {
      if (activity.active) {
        activity.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//设置为明文显示
        activity.active = false;
        // Changing the transformation method moves the cursor, so it is put back at the end of the
        // text. The eye icon is then set to match the new mode.
        activity.passwordInput.setSelection(activity.passwordInput.getText().toString().length());
        activity.eyeButton.setImageResource(R.mipmap.ic_eye);
      } else {
        activity.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());//设置为密码显示,即"****"
        activity.active = true;
        activity.passwordInput.setSelection(activity.passwordInput.getText().toString().length());
        activity.eyeButton.setImageResource(R.mipmap.ic_eye_close);
      }
    }
  }
