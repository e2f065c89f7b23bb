// Replacement written for this project: AndroidPicker (cn.qqtheme.framework) is not served. A
// popup at the bottom of the screen with a header (cancel on the left, submit on the right), a
// line under it, the picker's centre view and an optional footer. Cancel dismisses; submit
// dismisses and calls onSubmit(). Only the setters the app calls are here.
package cn.qqtheme.framework.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ConfirmPopup<V extends View> {
    protected static final int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;
    protected static final int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;

    protected final Activity activity;
    private final Dialog dialog;

    private boolean topLineVisible = true;
    private int topLineColor = 0xFF33B5E5;
    private int topBackgroundColor = Color.WHITE;
    private int topHeight = 40;
    private int backgroundColor = Color.WHITE;
    private CharSequence cancelText;
    private CharSequence submitText;
    private int cancelTextColor = 0xFF33B5E5;
    private int submitTextColor = 0xFF33B5E5;
    private int pressedTextColor = 0xFF0288CE;
    private int cancelTextSize;
    private int submitTextSize;
    private View footerView;
    private TextView cancelButton;
    private TextView submitButton;

    public ConfirmPopup(Activity activity) {
        this.activity = activity;
        this.cancelText = activity.getString(android.R.string.cancel);
        this.submitText = activity.getString(android.R.string.ok);
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
    }

    public void setTopLineVisible(boolean topLineVisible) {
        this.topLineVisible = topLineVisible;
    }

    public void setTopLineColor(int topLineColor) {
        this.topLineColor = topLineColor;
    }

    public void setTopBackgroundColor(int topBackgroundColor) {
        this.topBackgroundColor = topBackgroundColor;
    }

    /** Header height in dp. */
    public void setTopHeight(int topHeight) {
        this.topHeight = topHeight;
    }

    /** Background of the picker body. */
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
        if (cancelButton != null) {
            cancelButton.setText(cancelText);
        }
    }

    public void setSubmitText(CharSequence submitText) {
        this.submitText = submitText;
        if (submitButton != null) {
            submitButton.setText(submitText);
        }
    }

    public void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
        if (cancelButton != null) {
            cancelButton.setTextColor(colors(cancelTextColor));
        }
    }

    public void setSubmitTextColor(int submitTextColor) {
        this.submitTextColor = submitTextColor;
        if (submitButton != null) {
            submitButton.setTextColor(colors(submitTextColor));
        }
    }

    /** Colour of the header buttons' text while pressed. */
    public void setPressedTextColor(int pressedTextColor) {
        this.pressedTextColor = pressedTextColor;
    }

    /** In sp; 0 keeps the default. */
    public void setCancelTextSize(int cancelTextSize) {
        this.cancelTextSize = cancelTextSize;
    }

    /** In sp; 0 keeps the default. */
    public void setSubmitTextSize(int submitTextSize) {
        this.submitTextSize = submitTextSize;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
    }

    /** The submit button; it exists once show() has been called. */
    public TextView getSubmitButton() {
        if (submitButton == null) {
            throw new NullPointerException("please call show at first");
        }
        return submitButton;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        dialog.setContentView(makeContentView());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    protected abstract V makeCenterView();

    protected void onSubmit() {
    }

    private View makeContentView() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(backgroundColor);

        RelativeLayout header = new RelativeLayout(activity);
        header.setBackgroundColor(topBackgroundColor);
        int padding = dp(15);
        cancelButton = new TextView(activity);
        cancelButton.setGravity(Gravity.CENTER);
        cancelButton.setPadding(padding, 0, padding, 0);
        cancelButton.setText(cancelText);
        cancelButton.setTextColor(colors(cancelTextColor));
        if (cancelTextSize != 0) {
            cancelButton.setTextSize(cancelTextSize);
        }
        // Cancel only dismisses here; the library's popup also runs an onCancel hook that
        // subclasses can override, which this stub does not have.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT);
        cancelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        header.addView(cancelButton, cancelParams);

        submitButton = new TextView(activity);
        submitButton.setGravity(Gravity.CENTER);
        submitButton.setPadding(padding, 0, padding, 0);
        submitButton.setText(submitText);
        submitButton.setTextColor(colors(submitTextColor));
        if (submitTextSize != 0) {
            submitButton.setTextSize(submitTextSize);
        }
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onSubmit();
            }
        });
        RelativeLayout.LayoutParams submitParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT);
        submitParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        header.addView(submitButton, submitParams);
        root.addView(header, new LinearLayout.LayoutParams(MATCH_PARENT, dp(topHeight)));

        if (topLineVisible) {
            View line = new View(activity);
            line.setBackgroundColor(topLineColor);
            root.addView(line, new LinearLayout.LayoutParams(MATCH_PARENT, 1));
        }
        root.addView(makeCenterView(), new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        if (footerView != null) {
            if (footerView.getParent() != null) {
                ((ViewGroup) footerView.getParent()).removeView(footerView);
            }
            root.addView(footerView, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        }
        return root;
    }

    private ColorStateList colors(int normal) {
        return new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}}, new int[]{pressedTextColor, normal});
    }

    protected int dp(float dp) {
        return (int) (dp * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
