/*
 * Restricts entry to six digits and draws the field itself as six bordered boxes with one dot per
 * entered character; the text is never drawn.
 */
package com.bellerix.yplan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 六位交易密码输入框: 画六个格子, 每输入一位在格子中画一个圆点
 */
public class PasswordInputView extends EditText {

    private static final int LENGTH = 6;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.parseColor("#DDDDDD"));
        dotPaint.setColor(Color.parseColor("#333333"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        float cell = width / (float) LENGTH;
        // super.onDraw is not called and the white fill covers the canvas, so only the boxes and
        // dots appear.
        canvas.drawColor(Color.WHITE);
        for (int i = 0; i < LENGTH; i++) {
            canvas.drawRect(i * cell, 0, (i + 1) * cell, height, borderPaint);
        }
        // The length filter keeps filled at six or fewer, so dots never outrun the boxes.
        int filled = getText() == null ? 0 : getText().length();
        for (int i = 0; i < filled; i++) {
            // Radius is a sixth of the smaller of cell width and height: 600 by 80 px gives 100 px
            // cells and dots of about 13.3 px.
            canvas.drawCircle(i * cell + cell / 2, height / 2f, Math.min(cell, height) / 6, dotPaint);
        }
    }
}
