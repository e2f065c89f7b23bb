// Replacement written for this project: SmartRefreshLayout 1.x (com.scwang.smartrefresh) is not served
// by any Maven repository (the served 2.x, io.github.scwang90, is built on the old android.support
// library and cannot run beside androidx). Only the members the app calls are here.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh layout. Its children are the content (stacked at the top-left, like a FrameLayout);
 * a classic text header sits above them. Pulling the content down while it is scrolled to its top
 * shows the header; releasing past the header height refreshes: the state becomes Refreshing and the
 * OnRefreshListener is called. {@link #finishRefresh()} closes the header and the state returns to
 * None. {@link #autoRefresh()} starts a refresh without a pull (after 400 ms when called before the
 * layout is attached, as the library does). Pull-up loading is not offered: the app loads more
 * through its list adapters; the load-more and over-scroll-bounce switches are kept as set.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;
    private static final float MAX_DRAG_RATE = 2.5f;
    private static final int REBOUND_DURATION = 300;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LinearLayout header;
    private final TextView headerText;
    private final int touchSlop;

    private int headerHeight;
    private int spinner;
    private RefreshState state = RefreshState.None;
    private OnRefreshListener refreshListener;
    private boolean enableRefresh = true;
    /**
     * Stored but never read here. No footer is built and no pull-up is handled, so no state ever
     * becomes Loading and finishLoadMore does nothing. In the library, turning this on lets a
     * pull-up at the bottom load more.
     */
    private boolean enableLoadMore = false;
    /**
     * Stored but never read here, so the content never bounces past its edges; in the library,
     * content bounces past its edges after a fling when this is on.
     */
    private boolean enableOverScrollBounce = true;
    private ValueAnimator animator;

    private float downY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = dp(100);

        header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER);
        ProgressBar progress = new ProgressBar(context);
        int size = dp(20);
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(size, size);
        progressParams.rightMargin = dp(10);
        header.addView(progress, progressParams);
        headerText = new TextView(context);
        headerText.setTextColor(Color.rgb(0x66, 0x66, 0x66));
        headerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        header.addView(headerText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addViewInLayout(header, -1, new MarginLayoutParams(LayoutParams.MATCH_PARENT, headerHeight), true);
        showState();
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    // ----- RefreshLayout -----

    @Override
    public RefreshLayout setHeaderHeight(float dp) {
        headerHeight = dp(dp);
        requestLayout();
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        enableOverScrollBounce = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    /** Closes the header of a running refresh; success picks the text shown while it closes. */
    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (state == RefreshState.Refreshing) {
            setState(RefreshState.RefreshFinish);
            headerText.setText(success ? "刷新完成" : "刷新失败");
            animateSpinner(0, () -> setState(RefreshState.None));
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) {
            setState(RefreshState.None);
        }
        return this;
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    @Override
    public boolean autoRefresh() {
        return autoRefresh(isAttachedToWindow() ? 0 : 400);
    }

    /** Starts a refresh after the delay (ms) when the layout is idle and refresh is enabled. */
    @Override
    public boolean autoRefresh(int delayed) {
        if (state != RefreshState.None || !enableRefresh) {
            return false;
        }
        Runnable start = () -> {
            if (state == RefreshState.None && enableRefresh) {
                startRefreshing();
            }
        };
        if (delayed > 0) {
            handler.postDelayed(start, delayed);
        } else {
            handler.post(start);
        }
        return true;
    }

    // ----- states -----

    private void startRefreshing() {
        setState(RefreshState.Refreshing);
        animateSpinner(headerHeight, null);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void setState(RefreshState newState) {
        state = newState;
        showState();
    }

    private void showState() {
        switch (state) {
            case PullDownToRefresh:
                headerText.setText("下拉可以刷新");
                break;
            case ReleaseToRefresh:
                headerText.setText("释放立即刷新");
                break;
            case Refreshing:
                headerText.setText("正在刷新...");
                break;
            case RefreshFinish:
                break;
            default:
                headerText.setText("下拉可以刷新");
        }
    }

    private void animateSpinner(int to, final Runnable end) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(spinner, to);
        animator.setDuration(REBOUND_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> moveSpinner((Integer) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animator = null;
                if (end != null) {
                    end.run();
                }
            }
        });
        animator.start();
    }

    private void moveSpinner(int value) {
        spinner = value;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(value);
        }
    }

    // ----- touch -----

    private boolean contentCanScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child.getVisibility() == VISIBLE && canScrollUp(child)) {
                return true;
            }
        }
        return false;
    }

    private static boolean canScrollUp(View view) {
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScrollUp(child)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && enableRefresh && state == RefreshState.None && !contentCanScrollUp()) {
                    dragging = true;
                    downY = ev.getY();
                    setState(RefreshState.PullDownToRefresh);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int offset = (int) Math.max(0, (ev.getY() - downY) * DRAG_RATE);
                moveSpinner(Math.min(offset, (int) (headerHeight * MAX_DRAG_RATE)));
                setState(spinner >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (state == RefreshState.ReleaseToRefresh) {
                    startRefreshing();
                } else {
                    setState(RefreshState.PullDownCanceled);
                    animateSpinner(0, () -> setState(RefreshState.None));
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.end();
        }
    }

    // ----- layout: content stacked like a FrameLayout, header above the top edge -----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == header || child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        maxWidth = Math.max(maxWidth + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth());
        maxHeight = Math.max(maxHeight + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSize(maxWidth, widthMeasureSpec), resolveSize(maxHeight, heightMeasureSpec));

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == header || child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            if (lp.width == LayoutParams.MATCH_PARENT || lp.height == LayoutParams.MATCH_PARENT) {
                int w = lp.width == LayoutParams.MATCH_PARENT
                        ? MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()
                        - lp.leftMargin - lp.rightMargin), MeasureSpec.EXACTLY)
                        : getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight()
                        + lp.leftMargin + lp.rightMargin, lp.width);
                int h = lp.height == LayoutParams.MATCH_PARENT
                        ? MeasureSpec.makeMeasureSpec(Math.max(0, height - getPaddingTop() - getPaddingBottom()
                        - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY)
                        : getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom()
                        + lp.topMargin + lp.bottomMargin, lp.height);
                child.measure(w, h);
            }
        }
        header.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == header || child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        header.layout(0, -headerHeight, header.getMeasuredWidth(), 0);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
