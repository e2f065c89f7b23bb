/*
 * Builds five star ImageViews in a row and paints them from a rating with setStar; each star gets
 * its own click listener that is handed the bar and the star.
 */
package com.bellerix.yplan.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 星级评分条: 五颗星, 可显示半星, clickable 时点击星星改变评分
 */
public class MyRatingBar extends LinearLayout {

    public enum StepSize {
        Half, Full
    }

    private static final int STAR_COUNT = 5;

    boolean clickable = false;
    float rating;
    StepSize stepSize = StepSize.Half;
    Drawable starFillDrawable = new ColorDrawable(Color.parseColor("#FF7700"));
    Drawable starHalfDrawable = new ColorDrawable(Color.parseColor("#FFBB80"));
    Drawable starEmptyDrawable = new ColorDrawable(Color.parseColor("#DDDDDD"));

    public MyRatingBar(Context context) {
        this(context, null);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Stars are 16 times the display density square, spaced by a quarter of that.
        int size = (int) (getResources().getDisplayMetrics().density * 16);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = size / 4;
            star.setImageDrawable(starEmptyDrawable);
            star.setOnClickListener(new RatingBarClickListener(this, star));
            addView(star, params);
        }
    }

    public void setStar(float star) {
        rating = star;
        int full = (int) star;
        // Any fractional part counts as a half star, so 3.5 and 3.2 both give three filled stars,
        // a half fourth and an empty fifth.
        boolean half = star - full > 0;
        for (int i = 0; i < getChildCount(); i++) {
            ImageView view = (ImageView) getChildAt(i);
            // Ratings of 5 or more fill every star; zero or negatives such as -0.5 leave all
            // empty, since the cast rounds toward zero.
            if (i < full) {
                view.setImageDrawable(starFillDrawable);
            } else if (i == full && half) {
                view.setImageDrawable(starHalfDrawable);
            } else {
                view.setImageDrawable(starEmptyDrawable);
            }
        }
    }
}
