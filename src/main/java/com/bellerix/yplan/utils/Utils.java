/*
 * Groups stateless helpers that screens call directly. They cover a short toast, dp-to-pixel
 * rounding, screen size, a device id, the version code, two-decimal thousands formatting, day and
 * millisecond conversion, copy/paste and keyboard control, and recursive directory removal. The
 * class has no fields, so no call depends on another. The bottom wheel popup ties its confirm
 * text, wheel and popup together through final locals that the click listener captures.
 */
package com.bellerix.yplan.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 公共工具类：提示、尺寸换算、屏幕尺寸、设备标识、金额格式、日期转换
 */
public class Utils {

    /**
     * 选择滚轮选中后的回调
     */
    public interface OnWheelViewClick {
        /**
         * view is the clicked confirm text; checkedPosition is the wheel value, an index into the
         * list given to alertBottomWheelOption.
         */
        void onClick(View view, int checkedPosition);
    }

    /**
     * 短时提示
     */
    public void Toast(String msg, Context context) {
        android.widget.Toast.makeText(context, msg, android.widget.Toast.LENGTH_SHORT).show();
    }

    /**
     * dp 转 px，四舍五入
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 提交前对敏感字段（密码、金额）做 Base64 编码
     */
    public String setEncode(String value) {
        // NO_WRAP keeps the result on one line with no trailing newline, so it fits in a single
        // parameter value; the UTF-8 bytes of "ab" become "YWI=".
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 屏幕宽高 {width, height}
     */
    public static int[] getScreenDispaly(Context context) {
        // Unlike getScreenWidth and getScreenHeight, which read the resources' metrics, this asks
        // the default display of the window manager; the context must supply WINDOW_SERVICE.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * 设备标识：ANDROID_ID，取不到时用设备序列号
     */
    public static String getMobileSerial() {
        String serial = null;
        // x.app() is the application registered with the xUtils library; when it is null the
        // ANDROID_ID lookup is skipped and the serial fallback below is used.
        if (org.xutils.x.app() != null) {
            serial = Settings.Secure.getString(org.xutils.x.app().getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // An empty ANDROID_ID counts as missing, so callers may receive Build.SERIAL instead.
        if (serial == null || serial.length() == 0) {
            serial = Build.SERIAL;
        }
        return serial;
    }

    /**
     * 当前版本号 versionCode，取不到时为 0
     */
    public static int getVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // 0 tells callers that the app's own package could not be looked up.
            return 0;
        }
    }

    /**
     * 千分位金额，保留两位小数：1234567.8 -> 1,234,567.80
     */
    public static String plusQianfen(BigDecimal value) {
        // The pattern always prints two decimals and a leading zero: 0.5 gives 0.50, and 1234.567
        // gives 1,234.57 under DecimalFormat's default HALF_EVEN rounding.
        return new DecimalFormat("#,##0.00").format(value);
    }

    public static String plusQianfen(double value) {
        return new DecimalFormat("#,##0.00").format(value);
    }

    /**
     * Gives the same output as the static double overload but needs an instance.
     */
    public String plusQianfen2(double value) {
        return new DecimalFormat("#,##0.00").format(value);
    }

    /**
     * "yyyy-MM-dd" 转毫秒时间戳字符串
     */
    public static String Datetostamp(String date) throws ParseException {
        // Parses in the default time zone, so the stamp is local midnight of that day; a formatter
        // per call avoids sharing a SimpleDateFormat across threads.
        Date d = new SimpleDateFormat("yyyy-MM-dd").parse(date);
        return String.valueOf(d.getTime());
    }

    /**
     * 毫秒时间戳转 "yyyy-MM-dd"
     */
    public static String stampToDate(String stamp) {
        // Long.parseLong throws NumberFormatException for a non-numeric stamp; formatting uses the
        // default time zone, so a round trip through Datetostamp returns the same day.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(stamp)));
    }

    /**
     * 禁止输入框长按复制粘贴
     */
    public void disableCopyAndPaste(EditText editText) {
        editText.setLongClickable(false);
        editText.setTextIsSelectable(false);
        // onCreateActionMode returns false, which cancels the selection action mode, so no
        // cut/copy/paste menu appears even if selection starts.
        editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
    }

    public void hideKeyboard(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The token comes from the view, so the view must be attached to a window; flag 0 hides
        // the keyboard however it was shown.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 是否安装了某个应用
     */
    public static boolean checapkExist(Context context, String packageName) {
        try {
            // Only whether the lookup succeeds matters; it throws NameNotFoundException when the
            // package is not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 删除目录及其中的文件
     */
    public static void deleteDir(String path) {
        File dir = new File(path);
        // listFiles returns null for a plain file or an unreadable path, so the loop is skipped
        // and only the final delete runs.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // Subdirectories are emptied first because File.delete cannot remove a
                    // directory that still has entries.
                    deleteDir(file.getPath());
                } else {
                    file.delete();
                }
            }
        }
        dir.delete();
    }

    /**
     * 底部滚轮单选：index 为初始选中项，点“确定”后关闭并回调选中位置
     */
    public static void alertBottomWheelOption(Context context, ArrayList<String> list, int index, final OnWheelViewClick click) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setTextColor(Color.parseColor("#333333"));
        confirm.setGravity(Gravity.END);
        int padding = dip2px(context, 12);
        confirm.setPadding(padding, padding, padding, padding);
        final NumberPicker wheel = new NumberPicker(context);
        // The wheel's values run from 0 to size-1 and the strings are only displayed, so the
        // callback receives a position into list.
        wheel.setDisplayedValues(list.toArray(new String[0]));
        wheel.setMinValue(0);
        wheel.setMaxValue(list.size() - 1);
        wheel.setValue(index);
        // Stops the wheel at the first and last items instead of letting it cycle round.
        wheel.setWrapSelectorWheel(false);
        layout.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The true argument makes the popup focusable; with outside touches enabled, a tap outside
        // dismisses it without calling the callback.
        final PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup closes before the callback runs; the position is read from the wheel
                // at the moment of the click.
                popupWindow.dismiss();
                click.onClick(view, wheel.getValue());
            }
        });
        // The context must be an Activity, since it is cast to reach its decor view as the anchor;
        // BOTTOM with zero offsets pins the popup to the bottom edge.
        popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 年月选择器的统一样式：深灰选中、浅灰未选中，橙色确定按钮，并设置选中回调
     */
    public void setPickerUI(Context context, DatePicker picker, DatePicker.OnYearMonthPickListener listener) {
        // The first colour is for the selected item and the second for the others.
        picker.setTextColor(Color.parseColor("#333333"), Color.parseColor("#999999"));
        picker.setLabelTextColor(Color.parseColor("#333333"));
        picker.setDividerColor(Color.parseColor("#EEEEEE"));
        picker.setTopLineColor(Color.parseColor("#EEEEEE"));
        picker.setCancelTextColor(Color.parseColor("#999999"));
        picker.setSubmitTextColor(Color.parseColor("#FF7E00"));
        // Years and months stop at the ends of their range instead of looping.
        picker.setCanLoop(false);
        picker.setOnDatePickListener(listener);
    }
}
