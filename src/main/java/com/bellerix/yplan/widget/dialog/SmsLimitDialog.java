/*
 * Shows a title-less dialog with a fixed message and two buttons, sure and cancel. Each button
 * calls its matching callback method and then dismisses the dialog; views are bound in onCreate.
 */
package com.bellerix.yplan.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bellerix.yplan.R;

public class SmsLimitDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView sureView;
    private TextView cancelView;
    private TextView contentView;
    private SmsLimitCallback callback;

    public SmsLimitDialog(Context context,  SmsLimitCallback listener) {
        super(context);
        this.context = context;
        this.callback = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_phone);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        bindViews();
    }

    private void bindViews() {
        sureView = findViewById(R.id.txt_sure);
        cancelView = findViewById(R.id.txt_cancel);
        contentView = findViewById(R.id.tv_content);
        // Html.fromHtml applies the font tag, so the text inside it is drawn orange while the rest
        // keeps the layout's colour.
        contentView.setText(Html.fromHtml("短信验证码发送次数过多，请联系客服<font color='#ff7700'>400-000-0000</font>"));
        sureView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The callback runs before dismiss; any other id returns without dismissing.
        switch (v.getId()) {
            case R.id.txt_cancel:
                callback.cancel_dialog();
                break;
            case R.id.txt_sure:
                callback.sure();
                break;
            default:
                return;
        }

        dismiss();
    }

    /**
     * Exactly one method is called per button tap, before the dialog closes.
     */
    public interface SmsLimitCallback {

        void cancel_dialog();

        void sure();
    }
}
