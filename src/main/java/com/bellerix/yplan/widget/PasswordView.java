/*
 * Lays out six equal bordered cells, each holding a hidden dot, and places a transparent EditText
 * over them that takes the actual six-digit input. A PasswordTextWatcher built with this view is
 * attached to the EditText; callers reach the field through getEt_password and set the finish
 * listener.
 */
package com.bellerix.yplan.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bellerix.yplan.utils.Utils;

/**
 * 六位支付密码输入框：六个格子，每输入一位显示一个圆点；输入内容变化时通知 finishListener
 */
public class PasswordView extends FrameLayout {

    public interface PasswordFinishListener {
        void onPasswordComplete(String password);
    }

    private EditText et_password;
    /**
     * One dot per cell, left to right; each starts INVISIBLE so it keeps its space when shown or
     * hidden.
     */
    View dotOne, dotTwo, dotThree, dotFour, dotFive, dotSix;
    PasswordFinishListener finishListener;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout cells = new LinearLayout(context);
        cells.setOrientation(LinearLayout.HORIZONTAL);
        View[] dots = new View[6];
        int cellHeight = Utils.dip2px(context, 45);
        int dotSize = Utils.dip2px(context, 10);
        for (int i = 0; i < 6; i++) {
            FrameLayout cell = new FrameLayout(context);
            GradientDrawable border = new GradientDrawable();
            border.setStroke(1, Color.parseColor("#DDDDDD"));
            cell.setBackground(border);
            ImageView dot = new ImageView(context);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(Color.parseColor("#333333"));
            dot.setImageDrawable(circle);
            dot.setVisibility(View.INVISIBLE);
            cell.addView(dot, new LayoutParams(dotSize, dotSize, Gravity.CENTER));
            // Zero width with weight 1 splits the row into six equal cells.
            cells.addView(cell, new LinearLayout.LayoutParams(0, cellHeight, 1));
            dots[i] = dot;
        }
        dotOne = dots[0];
        dotTwo = dots[1];
        dotThree = dots[2];
        dotFour = dots[3];
        dotFive = dots[4];
        dotSix = dots[5];
        // The cells are added first so the EditText added afterwards lies on top and receives the
        // taps.
        addView(cells, new LayoutParams(LayoutParams.MATCH_PARENT, cellHeight));

        et_password = new EditText(context);
        et_password.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Caps input at six characters, matching the six dots.
        et_password.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        et_password.setCursorVisible(false);
        // Transparent text and background keep the typed digits and the EditText's own box from
        // covering the cells.
        et_password.setTextColor(Color.TRANSPARENT);
        et_password.setBackgroundColor(Color.TRANSPARENT);
        // The watcher is given this view, whose package-private dot fields and finishListener it
        // can reach.
        et_password.addTextChangedListener(new PasswordTextWatcher(this));
        addView(et_password, new LayoutParams(LayoutParams.MATCH_PARENT, cellHeight));
    }

    public EditText getEt_password() {
        return et_password;
    }

    public void setFinishListener(PasswordFinishListener finishListener) {
        this.finishListener = finishListener;
    }
}
