/*
 * Lays out one equal-width text tab per item and draws an underline that follows a ViewPager.
 * Scroll callbacks move the line smoothly using selected plus the fractional offset, page
 * selection recolours the tabs, and a tab tap asks the pager to switch pages. init must run before
 * any tap, because onClick uses the pager reference that init stores.
 */
package com.bellerix.yplan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * 顶部标签栏: 每个标签一个文字, 选中的标签下画一条指示线, 与 ViewPager 联动
 */
public class CaterpillarIndicator extends LinearLayout implements View.OnClickListener, ViewPager.OnPageChangeListener {

    public static class TabItem {
        String text;

        public TabItem(String text) {
            this.text = text;
        }
    }

    private static final int COLOR_SELECTED = Color.parseColor("#FF7700");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int itemCount;
    private int selected;
    private float offset;

    public CaterpillarIndicator(Context context) {
        this(context, null);
    }

    public CaterpillarIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw by default; this turns it on so the underline is painted.
        setWillNotDraw(false);
        paint.setColor(COLOR_SELECTED);
    }

    public void init(int startPosition, List<TabItem> items, ViewPager viewPager) {
        removeAllViews();
        this.viewPager = viewPager;
        this.itemCount = items.size();
        for (int i = 0; i < itemCount; i++) {
            TextView textView = new TextView(getContext());
            textView.setText(items.get(i).text);
            textView.setGravity(Gravity.CENTER);
            textView.setTag(i);
            textView.setOnClickListener(this);
            // Width 0 with weight 1 gives every tab an equal share of the width.
            addView(textView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Adds the listener rather than replacing others, so calling init twice on the same pager
        // registers this view twice.
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(startPosition);
        // Called directly because setCurrentItem does not fire onPageSelected when the pager is
        // already on that page.
        select(startPosition);
    }

    private void select(int position) {
        selected = position;
        // Clearing the fraction snaps the line under the selected tab.
        offset = 0;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
        invalidate();
    }

    @Override
    public void onClick(View v) {
        viewPager.setCurrentItem((Integer) v.getTag());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a drag, position is the left-hand page and positionOffset runs from 0 toward 1 as
        // the next page comes in.
        selected = position;
        offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        select(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemCount == 0) {
            return;
        }
        float width = getWidth() / (float) itemCount;
        // The line is half a tab wide and starts a quarter tab in, so it stays centred; with 4
        // tabs over 1080 px, tab width is 270, and selected 1 with offset 0.5 gives left 472.5 and
        // right 607.5.
        float left = (selected + offset) * width + width / 4;
        float lineHeight = getResources().getDisplayMetrics().density * 2;
        canvas.drawRect(left, getHeight() - lineHeight, left + width / 2, getHeight(), paint);
    }
}
