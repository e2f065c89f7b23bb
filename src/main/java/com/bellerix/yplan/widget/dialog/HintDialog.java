/*
 * A two-button confirmation dialog: tapping sure or cancel calls the matching HintDialogListener
 * method and then dismisses the dialog.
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

public class HintDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private HintDialogListener listener;
    private TextView sureText,cancelText;

    public HintDialog(Context context,HintDialogListener listener) {
        super(context);
        this.context=context;
        this.listener=listener;
    }

    /**
     * Needs the views inflated in onCreate, so it runs only after setContentView.
     */
    private void initViews(){
        sureText=findViewById(R.id.txt_sure);
        cancelText=findViewById(R.id.txt_cancel);
        sureText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.txt_sure:
                listener.sure();
                break;
            case R.id.txt_cancel:
                listener.cancel_dialog();
                break;
            // A click from any other view returns early and leaves the dialog open.
            default:
                return;
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, so the title feature is requested first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_hiht);
        // An empty BitmapDrawable replaces the default window background, so only the layout's own
        // drawing shows.
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        initViews();
    }

    public interface HintDialogListener{
        void cancel_dialog();
        void sure();
    }
}
