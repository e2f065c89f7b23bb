/*
 * Adds a global layout listener to an activity's decor view and keeps the bottom edge of the
 * visible window frame in a static field. It calls the listener only when that edge moves after
 * the first measurement.
 */
package com.bellerix.yplan.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听窗口可见高度（虚拟导航栏显示/隐藏时会变化）
 */
public class VirtualBarHeightUtils {

    /** 最近一次测得的窗口可见高度，未测得时为 0 */
    public static int windowHeight;

    public interface WindowHeightChangeListener {
        void change();
    }

    /**
     * 首次测得时只记录高度，之后高度每变化一次通知一次
     */
    public static void windowHeightChange(Activity activity, final WindowHeightChangeListener listener) {
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int height = rect.bottom;
                if (height != windowHeight) {
                    // windowHeight is static and shared by every registered listener, so 0 means
                    // nothing is measured yet; for example, 0 to 1920 only records, while 1920 to
                    // 1794 notifies.
                    boolean measured = windowHeight != 0;
                    windowHeight = height;
                    if (measured) {
                        listener.change();
                    }
                }
            }
        });
    }
}
