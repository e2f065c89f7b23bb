/*
 * Shows a title-less two-button dialog and reports which button was pressed to the ContactListener
 * given at construction. onCreate inflates the layout, then initViews wires both buttons to
 * onClick, which notifies the listener and dismisses. Touching outside the dialog does not close
 * it.
 */
package com.bellerix.yplan.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bellerix.yplan.R;

public class ContactDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private ContactListener listener;
    private TextView confirmView;
    private TextView cancelView;

    public ContactDialog(Context context, ContactListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }


    private void initViews() {
        confirmView = (TextView) findViewById(R.id.txt_sure);
        cancelView = (TextView)findViewById(R.id.txt_cancel);

        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Either known button notifies the listener first and then reaches dismiss. Any other id
        // returns early and leaves the dialog open. The listener must be non-null by the time a
        // button is tapped.
        switch (v.getId()) {
            case R.id.txt_sure:
                listener.sure();
                break;
            case R.id.txt_cancel:
                listener.cancel_dialog();
                break;
            default:
                return;
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, or the platform throws. The
        // empty BitmapDrawable draws nothing, so only the layout's own background shows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题
        setContentView(R.layout.dialog_contact);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        setCanceledOnTouchOutside(false);
        initViews();
    }

    public interface ContactListener {
        /**
         * 点击确定按钮调用
         */
        void sure();

        /**
         * 点击取消按钮调用
         */
        void cancel_dialog();
    }
}
