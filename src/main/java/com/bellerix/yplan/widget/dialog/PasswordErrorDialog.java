/*
 * Shows a title-less dialog with two buttons, retry and forgot password. Each button calls its
 * matching callback method and then dismisses the dialog; views and listeners are wired in
 * onCreate.
 */
package com.bellerix.yplan.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.bellerix.yplan.R;

public class PasswordErrorDialog extends Dialog implements View.OnClickListener {

    private Button retryButton;
    private Button forgetButton;
    private PasswordErrorCallback callback;

    public PasswordErrorDialog(Context context, PasswordErrorCallback listener) {
        super(context);
        this.callback = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_product_buy_error_pwd);
        // An empty bitmap replaces the default dialog window background.
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        bindViews();
    }

    private void bindViews() {
        retryButton = findViewById(R.id.product_buy_error_pwd_again_btn);
        forgetButton = findViewById(R.id.product_buy_error_pwd_forget_btn);
        retryButton.setOnClickListener(this);
        forgetButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The callback runs before dismiss, so it acts while the dialog is still showing; an
        // unknown id returns without dismissing.
        switch (v.getId()) {
            case R.id.product_buy_error_pwd_again_btn:
                callback.onRetryPassword();
                break;
            case R.id.product_buy_error_pwd_forget_btn:
                callback.onForgetPassword();
                break;
            default:
                return;
        }

        dismiss();
    }

    /**
     * Exactly one method is called per button tap, before the dialog closes.
     */
    public interface PasswordErrorCallback {
        void onForgetPassword();
        void onRetryPassword();
    }
}
