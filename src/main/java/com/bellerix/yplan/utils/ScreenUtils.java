/*
 * Screen size in pixels from the display metrics, and a view's on-screen rectangle.
 */
package com.bellerix.yplan.utils;

import android.content.Context;
import android.view.View;

/**
 * 屏幕尺寸与控件位置
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 控件在屏幕上的位置与大小 {x, y, 宽, 高}
     */
    public static int[] getLocation(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Before layout, width and height are still 0, so call this only once the view has been
        // measured.
        return new int[]{location[0], location[1], view.getWidth(), view.getHeight()};
    }
}
