/*
 * A title-less confirm dialog whose title, message and both button labels come from the
 * constructor. onCreate inflates the layout, and initViews copies the strings into the views and
 * wires both buttons to onClick. onClick calls onConfirm for the right button or onCancel for the
 * left one, then dismisses.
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

public class SimpleConfirmDialog extends Dialog implements View.OnClickListener {

    private TextView rightButton;

    private TextView leftButton;

    private TextView titleView;

    private TextView contentView;

    private Context context;

    private String title;
    private String message;

    private String leftText;
    private String rightText;

    private ConfirmListener listener;

    public SimpleConfirmDialog(Context context, String title, String message,String leftText,String rightText, ConfirmListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.message = message;
        this.leftText = leftText;
        this.rightText = rightText;
    }

    /**
     * Every lookup reads the inflated layout, so this must run after setContentView. A null string
     * passed for a label leaves that view's text empty.
     */
    private void initViews() {
        rightButton = (TextView) findViewById(R.id.right_button);
        leftButton = (TextView) findViewById(R.id.left_button);
        titleView = (TextView)findViewById(R.id.dl_title);
        contentView = (TextView)findViewById(R.id.dl_content);


        rightButton.setText(rightText);
        leftButton.setText(leftText);
        titleView.setText(title);
        contentView.setText(message);

        rightButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismiss, so it sees the dialog still showing. Unknown ids
        // return early and keep the dialog open. Closing with the back key calls neither listener
        // method.
        switch (v.getId()) {
            case R.id.right_button:
                listener.onConfirm();
                break;
            case R.id.left_button:
                listener.onCancel();
                break;
            default:
                return;
        }
        dismiss();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题
        setContentView(R.layout.dialog_my_simpleness);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        initViews();
    }

    public interface ConfirmListener {
        /**
         * 点击确定按钮调用
         */
        void onConfirm();

        /**
         * 点击取消按钮调用
         */
        void onCancel();
    }
}
