/*
 * Shows one text overlay across the top of the screen through the WindowManager and removes it
 * later. The static isShown flag and the stored view link the two calls: a show while one is
 * visible does nothing, and hide removes the view it stored.
 */
package com.bellerix.yplan.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * 悬浮窗：收到客服新消息时在屏幕顶部显示消息内容
 */
public class WindowUtils {
    /** 悬浮窗是否正在显示 */
    public static boolean isShown = false;
    private static WindowManager windowManager;
    private static View popupView;

    public static void showPopupWindow(Context context, String content) {
        // Keeps at most one overlay attached, so new content is dropped until hidePopupWindow
        // runs.
        if (isShown) {
            return;
        }
        isShown = true;
        // The view is built on the application context, not the calling activity.
        Context appContext = context.getApplicationContext();
        windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        TextView textView = new TextView(appContext);
        textView.setText(content);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(Color.parseColor("#cc333333"));
        int padding = Utils.dip2px(appContext, 12);
        textView.setPadding(padding, padding, padding, padding);
        popupView = textView;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // From API 26 apps must use TYPE_APPLICATION_OVERLAY for such windows, and older versions
        // use TYPE_PHONE; either way addView fails unless the overlay permission is granted.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // Not focusable, so key input and the keyboard stay with the app window underneath.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.format = PixelFormat.TRANSLUCENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.TOP;
        windowManager.addView(popupView, params);
    }

    public static void hidePopupWindow() {
        if (isShown && popupView != null) {
            windowManager.removeView(popupView);
            isShown = false;
        }
    }
}
