/*
 * Extends the imported WebView so that each finger-down tells the parent not to intercept the rest
 * of the gesture; the page can then scroll inside a scrolling container.
 */
package com.bellerix.yplan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tencent.smtt.sdk.WebView;

/**
 * 嵌在可滚动父布局里的网页：按下后由网页自己处理滑动，父布局不拦截
 */
public class ChildWebView extends WebView {

    public ChildWebView(Context context) {
        super(context);
    }

    public ChildWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }
}
