/*
 * Horizontal ruler whose value is picked by dragging or flinging. Touch moves and Scroller steps
 * add pixels to scrollOffset, and applyScrollOffset turns each whole tick's worth into a one-unit
 * change of value. snapToStep rounds off the remainder when a gesture or fling ends. onDraw draws
 * ticks around the current value, shifted by the pending offset, plus a fixed centre line.
 */
package com.bellerix.yplan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.bellerix.yplan.utils.Utils;

/**
 * 水平滑动的刻度尺控件。
 */
public class ScaleRulerView extends View {

    /**
     * Current reading. It starts at 50, changes only by whole units, and is kept between 0 and
     * maxValue by applyScrollOffset and snapToStep.
     */
    private float value = 50f;
    private float maxValue = 100f;
    private float minValue = 0L;
    private int majorInterval = 5;//主刻度间隔
    /**
     * Spacing between neighbouring ticks before density scaling; multiplied by density, it is the
     * pixel distance that equals one unit of value.
     */
    private int minorStep = 12;
    private Paint tickPaint = new Paint();
    private Paint centerLinePaint = new Paint();

    private int centerLineWidth = 8;//中间线条宽度
    private int tickStrokeWidth = 4;//刻度尺刻度线宽度
    private Scroller scroller;
    private VelocityTracker velocityTracker;
    /**
     * Last finger x during a drag, or the scroller's last x during a fling. snapToStep zeroes it,
     * so a fling that starts at x 0 measures from the same origin.
     */
    private int lastTouchX;
    /**
     * Pixels moved but not yet turned into whole ticks. A positive value means the content was
     * dragged left, which raises value.
     */
    private int scrollOffset;
    private float density;
    private String centerLineColor = "#ff7700";
    private String tickColor = "#E8E8E8";
    private ValueChangeListener valueChangeListener;
    private int minFlingVelocity;
    private int viewWidth;
    private int viewHeight;
    private Context context;

    public ScaleRulerView(Context context) {
        this(context,null);
    }

    public ScaleRulerView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ScaleRulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 设置数值变化回调
     * @param listener 变化回调
     */
    public void setValueChangeListener(ValueChangeListener listener) {
        this.valueChangeListener = listener;
    }

    /**
     * 应用偏移并更新数值
     */
    private void applyScrollOffset() {
        // Truncates toward zero. With density 2 a tick is 24 px, so an offset of 50 moves 2 ticks
        // and leaves 2 px, and an offset of -50 moves -2 and leaves -2.
        int steps = (int) (scrollOffset / (minorStep * density));// 需要移动的刻度数

        if (Math.abs(steps) > 0) {
            value += steps;// 更新数值
            scrollOffset = (int) (scrollOffset - steps * minorStep * density);// 补偿滚动偏移

            // 边界检查
            if(value <= minValue || value > maxValue){
                value = value <= minValue ? minValue :maxValue;
                scrollOffset = 0;
                scroller.forceFinished(true);
            }
            notifyValueChanged();
        }
        // Redraw runs even when no whole tick was crossed, because the leftover pixels still shift
        // the ticks on screen.
        postInvalidate();
    }

    /**
     * 绘制中心线
     * @param canvas 画布
     */
    private void drawCenterLine(Canvas canvas) {
        canvas.save();
        centerLinePaint.setStrokeWidth(centerLineWidth);
        centerLinePaint.setColor(Color.parseColor(centerLineColor));
        // The line sits at half the view width and runs down from dip2px(10) to the height minus
        // dip2px(40), the same baseline the ticks rise from.
        int lineLength = viewWidth / 2;
        float yStart = Utils.dip2px(context, 10f);
        float yEnd = viewHeight - Utils.dip2px(context, 40f);
        canvas.drawLine(lineLength,
                yStart,
                lineLength,
                yEnd,
                centerLinePaint);
        canvas.restore();
    }

    /**
     * 快速滑动
     * @param event 触摸事件
     */
    private void startFling(MotionEvent event) {
        // With units of 3000 the velocity is in pixels per three seconds, which is what gets
        // compared with minFlingVelocity.
        velocityTracker.computeCurrentVelocity(3000); // 计算速度
        float velocityX = velocityTracker.getXVelocity();

        if (Math.abs(velocityX) > minFlingVelocity) {
            // The fling starts at x 0 with no x bounds. computeScroll turns each change in the
            // scroller's x into offset, and applyScrollOffset stops the fling at either end of the
            // range.
            scroller.fling(
                    0, 0,               // 起始位置
                    (int) velocityX, 0,  // 速度
                    Integer.MIN_VALUE, Integer.MAX_VALUE, // X轴范围
                    0, 0                // Y轴范围
            );
        }
    }

    /**
     * 抬起手指后自动对齐到最近的刻度
     */
    private void snapToStep() {
        // 将滚动位置对齐到最近的刻度
        int snapValue = Math.round(scrollOffset / (minorStep * density));
        // Rounds to the nearest tick: at 24 px per tick an offset of 13 gives 1 and 11 gives 0, so
        // a drag more than half a tick wide counts as a full one.
        value +=snapValue;
        value = value <=0 ? 0 : value;
        value = value >maxValue ? maxValue : value;
        lastTouchX = 0;
        scrollOffset = 0; // 重置偏移量
        // Listeners hear the value on every snap, even when it has not changed.
        notifyValueChanged();
        postInvalidate();
    }

    /**
     * 绘制刻度尺
     * @param canvas 画布
     */
    private void drawTicks(Canvas canvas) {
        canvas.save();
        tickPaint.setStrokeWidth(tickStrokeWidth);
        tickPaint.setColor(Color.parseColor(tickColor));

        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(18f * density);
        Layout.getDesiredWidth("0", textPaint);
        // The loop walks up to four view widths in steps of two tick spacings, so i reaches about
        // twice the view width's worth of ticks on each side. For example, a width of 1080 at
        // density 3 gives 36 px spacing and i from 0 to 60, and the checks below skip ticks past
        // the edges.
        int border = viewWidth * 4;

        // 绘制右侧刻度线
        for (int tickPx = 0, i = 0; tickPx <= border; tickPx +=minorStep * 2 * density, i++) {
            float halfViewWidth = viewWidth / 2;
            // Right tick i stands for value + i, drawn i spacings right of centre and shifted left
            // by the pending offset. At i = 0 the left and right branches draw the same centre
            // tick.
            float rightTickX = halfViewWidth - scrollOffset + minorStep * i * density;
            if (rightTickX + getPaddingRight() < viewWidth && value + i <= maxValue) {
                float startY;
                float stopY;
                Paint paint;
                // Multiples of majorInterval get the taller 36-unit mark, and the rest get 25. The
                // % test works as intended because value only ever holds whole numbers in this
                // class.
                if ((value + i) % majorInterval == 0) {
                    startY = getHeight() - Utils.dip2px(context, 40f);
                    stopY = getHeight() - Utils.dip2px(context, 40f) - 36f * density;
                    paint = tickPaint;
                } else {
                    startY = getHeight() - Utils.dip2px(context, 40f);
                    stopY = getHeight() - Utils.dip2px(context, 40f) - 25f * density;
                    paint = tickPaint;
                }
                canvas.drawLine(rightTickX, startY, rightTickX, stopY, paint);
            }

            // 绘制左侧刻度线
            float leftTickX = halfViewWidth - scrollOffset - minorStep * i * density;
            // Left tick i stands for value - i and stops at minValue or the left padding.
            if (leftTickX > getPaddingLeft() && value - i >= minValue) {
                float startY;
                float stopY;
                if ((value - i) % majorInterval == 0) {
                    startY = getHeight() - Utils.dip2px(context, 40f);
                    stopY = getHeight() - Utils.dip2px(context, 40f) - 36f * density;
                } else {
                    startY = getHeight() - Utils.dip2px(context, 40f);
                    stopY = getHeight() - Utils.dip2px(context, 40f) - 25f * density;
                }
                canvas.drawLine(leftTickX, startY, leftTickX, stopY, tickPaint);
            }
        }
        canvas.restore();
    }

    /**
     * 初始化
     * @param context 上下文环境
     */
    protected void init(Context context) {
        this.context = context;
        scroller = new Scroller(context);
        // density converts the tick spacing and text size to pixels, while the fling threshold
        // comes from the platform's scaled minimum.
        density = context.getResources().getDisplayMetrics().density;
        minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
    }

    /**
     * 滚动计算
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {
            // Once the scroller's x reaches its final x the fling is over, and snapToStep rounds
            // away the leftover offset.
            if(scroller.getCurrX() == scroller.getFinalX()) {
                 // 惯性滑动停止后对齐
                snapToStep();
            } else{
                // 动画进行中
                int newScrollOffset = lastTouchX - scroller.getCurrX();
                scrollOffset += newScrollOffset; // 累加偏移量
                applyScrollOffset();
                lastTouchX = scroller.getCurrX();
            }
        }
    }

    /**
     * 获取当前值
     * @return 当前值
     */
    public float getValue() {
        return value;
    }

    /**
     * 绘制控件
     * @param canvas 画布对象
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTicks(canvas);
        drawCenterLine(canvas);
    }

    /**
     * 初始化布局
     * @param changed 变更
     * @param left 左
     * @param top 上
     * @param right 右
     * @param bottom 下
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        // Width and height are cached here for the drawing code to use.
        viewWidth = getWidth();
        viewHeight = getHeight();
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * 事件处理
     * @param event 事件
     * @return 是否拦截
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int actionMasked = event.getAction();
        int touchX = (int) event.getX();
        // One VelocityTracker is obtained per gesture and recycled on up or cancel, so the next
        // down starts a fresh one.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                    // A new touch stops any running fling and discards its leftover offset.
                    scroller.forceFinished(true);
                    lastTouchX = touchX;
                    scrollOffset = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                    // The drag's remainder is snapped first, and then a fast release starts a
                    // fling. snapToStep has zeroed lastTouchX, and the early return keeps it at 0,
                    // matching the fling's starting x.
                    snapToStep();
                    startFling(event);
                    velocityTracker.recycle();
                    velocityTracker = null;
                    return false;
            case MotionEvent.ACTION_MOVE:
                    // Moving the finger left gives a positive delta, which raises value.
                    int newScrollOffset = lastTouchX - touchX; // 水平滚动处理
                    scrollOffset += newScrollOffset; // 累加偏移量
                    applyScrollOffset();
                break;
        }
        lastTouchX = touchX;
        return true;
    }

    /**
     * 通知数值变化回调
     */
    private void notifyValueChanged() {
        // majorInterval is never reassigned in this class, so the listener is called whenever one
        // is set.
        if (valueChangeListener != null && majorInterval == 5) {
            valueChangeListener.onValueChanged(value);
        }
    }

    /**
     * 数值变化回调接口
     */
    public interface ValueChangeListener {
        void onValueChanged(float weight);
    }
}
