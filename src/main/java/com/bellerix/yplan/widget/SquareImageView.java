/*
 * Image view that always measures as a square. Its side is a third of the width from
 * OtherUtils.getWidthInPx after subtracting dip2px(4), fixed at construction.
 */
package com.bellerix.yplan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bellerix.yplan.utils.OtherUtils;

/**
 * 正方形的展示图片的imagview
 */
public class SquareImageView extends ImageView {
    Context context;
    int size;

    public SquareImageView(Context context) {
        this(context, null);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        int width = OtherUtils.getWidthInPx(context);
        int margin = OtherUtils.dip2px(context, 4f);
        size = (width - margin) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are ignored; for example, a width of 1080 and a 12 px margin
        // give 356 by 356.
        setMeasuredDimension(size, size);
    }
}
