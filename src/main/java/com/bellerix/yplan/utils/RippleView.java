/*
 * Animated view drawing rings that grow from the centre and fade. stratRipple records a start time
 * and sets the running flag; each onDraw derives every ring's radius and alpha from elapsed time,
 * then asks for another frame, so the loop lasts until the view is detached. setScreenWidth fixes
 * the maximum radius at half that width, with the view's own width used when it is unset.
 */
package com.bellerix.yplan.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 水波纹（语音客服页）：从中心向外扩散、逐渐变淡的圆环，stratRipple 后一直循环
 */
public class RippleView extends View {

    /** 同时扩散的圆环数 */
    private static final int RIPPLE_COUNT = 3;
    /** 一个圆环从中心扩散到最大半径所用的时间 */
    private static final long RIPPLE_DURATION = 3000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int screenWidth;
    private long startTime;
    /**
     * Gate for the redraw loop; only stratRipple sets it and detaching clears it.
     */
    private boolean rippling;

    public RippleView(Context context) {
        super(context);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 最大半径为屏幕宽度的一半 */
    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void stratRipple() {
        startTime = SystemClock.uptimeMillis();
        rippling = true;
        postInvalidateOnAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops onDraw from scheduling further frames after the view leaves the window.
        rippling = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!rippling) {
            return;
        }
        // Zero or unset screen width falls back to the view's own width.
        int maxRadius = (screenWidth > 0 ? screenWidth : getWidth()) / 2;
        paint.setStyle(Paint.Style.STROKE);
        long elapsed = SystemClock.uptimeMillis() - startTime;
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            // 各圆环相隔 1/RIPPLE_COUNT 个周期，fraction 0 在中心，1 到最大半径
            float fraction = ((elapsed + i * RIPPLE_DURATION / RIPPLE_COUNT) % RIPPLE_DURATION) / (float) RIPPLE_DURATION;
            paint.setColor(Color.argb((int) (255 * (1 - fraction)), 0x1e, 0x88, 0xe5));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * fraction, paint);
        }
        // Requesting the next frame from inside onDraw is what keeps the animation running.
        postInvalidateOnAnimation();
    }
}
