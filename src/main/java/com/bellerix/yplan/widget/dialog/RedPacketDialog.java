/*
 * Red packet overlay that is added straight into a given parent view. initView fills the type,
 * fund, cycle-unit and description texts, adds the overlay, and registers LayoutAnimationListener
 * on descView so the animation starts once positions are known. descView, rootLayout, iconView and
 * anchorY are package-private so that listener can read and write them. The OK button calls the
 * listener when one is present and then removes the overlay.
 */
package com.bellerix.yplan.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellerix.yplan.R;

public class RedPacketDialog implements View.OnClickListener {
    private Context context;
    private ConfirmListener listener;
    private String description;
    private String cycleUnit;
    // 父级视图，用于显示对话框
    private View parentView;

    private LinearLayout commonLayout;
    private LinearLayout dialogView;
    /**
     * The part that LayoutAnimationListener slides down.
     */
    RelativeLayout rootLayout;
    private View okButton;
    private String fund;
    private String type;
    private TextView typeView;
    private TextView fundView;
    private TextView cycleUnitView;
    TextView descView;
    ImageView iconView;
    /**
     * Screen y of descView, written by LayoutAnimationListener before it animates.
     */
    int anchorY;

    /**
     * The context must be an Activity and parentView a RelativeLayout or a LinearLayout, or
     * initView throws ClassCastException.
     */
    public RedPacketDialog(View parentView, Context context, String description, String cycleUnit, String fund, String type) {
        this.context = context;
        this.description = description;
        this.cycleUnit = cycleUnit;
        this.parentView = parentView;
        this.fund = fund;
        this.type = type;
        initView();
    }

    private void initView() {
        dialogView = (LinearLayout) ((Activity) context).getLayoutInflater().inflate(R.layout.dialog_red_for6, null);

        commonLayout = (LinearLayout) dialogView.findViewById(R.id.dialog_common_for6);
        okButton = dialogView.findViewById(R.id.ok_bottom);
        typeView = dialogView.findViewById(R.id.type);
        fundView = dialogView.findViewById(R.id.fund);
        cycleUnitView = dialogView.findViewById(R.id.cycunit);
        descView = dialogView.findViewById(R.id.desc);
        rootLayout = dialogView.findViewById(R.id.rl);
        iconView = dialogView.findViewById(R.id.iv);
        descView.setText(description);
        // Appends a space after the fund amount.
        fundView.setText(fund + " ");
        typeView.setText(type);
        cycleUnitView.setText(cycleUnit);
        // 设置点击事件监听器
        okButton.setOnClickListener(this);
        // A background click listener consumes taps so views underneath do not get them.
        commonLayout.setOnClickListener(this);
        if (parentView instanceof RelativeLayout) {
            ((RelativeLayout) parentView).addView(dialogView);
        } else {
            ((LinearLayout) parentView).addView(dialogView);
        }

        // Registered after addView, so the layout pass it waits for includes the attached overlay
        // and its screen position.
        descView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutAnimationListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Empty case, kept so background taps are consumed without doing anything.
            case R.id.dialog_common_for6:
                // 空白处点击事件
                break;
            // Calls the listener only when it is non-null, then removes the overlay from the
            // parent it was added to.
            case R.id.ok_bottom:
                // 确认按钮点击事件
                if (listener != null)
                    listener.onConfirm();
                // 移除对话框视图
                if (parentView instanceof RelativeLayout) {
                    ((RelativeLayout) parentView).removeView(dialogView);
                } else {
                    ((LinearLayout) parentView).removeView(dialogView);
                }
                break;

        }
    }

    public interface ConfirmListener {
        void onConfirm();
    }

}
