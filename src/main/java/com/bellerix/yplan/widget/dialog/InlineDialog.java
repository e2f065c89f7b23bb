/*
 * Builds a dialog-like overlay by inflating a title, message and OK-button layout and adding it
 * directly into an existing parent view; no window is opened. The constructor builds and attaches
 * the overlay at once, so it appears as soon as it is created. Tapping OK notifies the optional
 * listener and then removes the overlay from the same parent.
 */
package com.bellerix.yplan.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellerix.yplan.R;

public class InlineDialog implements View.OnClickListener {

    private Context context;
    private LinearLayout dialogView;

    private LinearLayout containerView;

    private TextView titleView;
    private TextView contentView;

    private View okButton;

    private String title;
    private String content;

    private View parentView;
    private OnOkClickListener listener;


    /**
     * context must be an Activity, because buildView casts it to get the inflater. parentView must
     * be a RelativeLayout or a LinearLayout; any other parent type fails the LinearLayout cast.
     */
    public InlineDialog(View parentView, Context context, String title, String content) {
        this.context = context;
        this.title = title;
        this.content = content;
        this.parentView = parentView;
        buildView();
    }

    private void buildView() {
        LayoutInflater inflater = ((Activity)context).getLayoutInflater();
        // With a null root the layout's own layout_ attributes are not applied, so addView gives
        // the overlay the parent's default layout params.
        dialogView = (LinearLayout) inflater.inflate(R.layout.dialog_common_for6, null);

        containerView = (LinearLayout)dialogView.findViewById(R.id.dialog_common_for6);
        titleView = (TextView)dialogView.findViewById(R.id.dl_title);
        contentView = (TextView)dialogView.findViewById(R.id.dl_content);
        okButton = dialogView.findViewById(R.id.ok_bottom);

        titleView.setText(title);
        contentView.setText(content);

        okButton.setOnClickListener(this);
        // The container gets a listener whose case does nothing. This makes the container
        // clickable, so it swallows taps and keeps them from reaching views underneath the
        // overlay.
        containerView.setOnClickListener(this);

        if(parentView instanceof RelativeLayout){
            RelativeLayout parent = (RelativeLayout) parentView;
            parent.addView(dialogView);
        }
        else {
            LinearLayout parent = (LinearLayout) parentView;
            parent.addView(dialogView);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_common_for6:
                break;
            case R.id.ok_bottom:
                // The callback runs before removal and is skipped when no listener has been set;
                // the overlay is removed either way.
                if(listener!= null){
                    listener.onOkClick();
                }

                if(parentView instanceof RelativeLayout){
                    RelativeLayout parent = (RelativeLayout) parentView;
                    parent.removeView(dialogView);
                }
                else {
                    LinearLayout parent = (LinearLayout) parentView;
                    parent.removeView(dialogView);
                }
                break;
        }
    }
    public interface OnOkClickListener {
        /**
         * 点击确定按钮调用
         */
        void onOkClick();
    }

}
