/*
 * Shows a title-less dialog with a deposit button and a close button. Each button is handed to a
 * listener class that reaches back into this dialog's context and callback. Views are bound in
 * onCreate, so the listeners exist only once the dialog is created. Tapping outside does not
 * cancel the dialog, and setting a show listener also records an analytics event.
 */
package com.bellerix.yplan.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.EventCodes;

public class DepositDialog extends Dialog {

    /**
     * Package-private so the click listener classes can read the context and the callback.
     */
    Context context;
    DepositCallback callback;
    private TextView depositView;
    private TextView closeView;

    public DepositDialog(Context context, DepositCallback listener) {
        super(context);
        this.context = context;
        this.callback = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_home_deposit);
        // An empty bitmap replaces the default dialog window background.
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        setCanceledOnTouchOutside(false);
        // Views must be bound before the listeners below are attached to them.
        bindViews();

        depositView.setOnClickListener(new SubmitClickListener(this));
        closeView.setOnClickListener(new DepositCloseClickListener(this));
    }

    private void bindViews() {
        closeView = (TextView) findViewById(R.id.open_bank_depository_window_close);
        depositView = (TextView) findViewById(R.id.open_bank_depository);
    }

    @Override
    public void setOnShowListener(@Nullable DialogInterface.OnShowListener listener) {
        // Records the tKtyhcg event each time this method is called, not when the dialog actually
        // appears.
        super.setOnShowListener(listener);
        MobclickAgent.onEvent(context, EventCodes.tKtyhcg);
    }

    public interface DepositCallback {
        void close();
        void submit();
    }
}
