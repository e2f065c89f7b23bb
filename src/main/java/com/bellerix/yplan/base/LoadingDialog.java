/*
 * Plain loading dialog with no static tracking: each create call returns a new instance, and the
 * caller must keep it to show and dismiss it later.
 */
package com.bellerix.yplan.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import com.bellerix.yplan.R;

/**
 * 网页类页面的加载框；页面正在关闭时不显示、不关闭
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static LoadingDialog create(Context context) {
        LoadingDialog dialog = new LoadingDialog(context, R.style.CustomProgressDialog);
        dialog.setContentView(R.layout.custom_progress_dialog);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        // Only touches outside are blocked; setCancelable is left unchanged.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * activity must not be null, since isFinishing is called on it directly.
     */
    public void showSafely(Activity activity) {
        if (!activity.isFinishing()) {
            show();
        }
    }

    public void dismissSafely(Activity activity) {
        if (!activity.isFinishing()) {
            dismiss();
        }
    }
}
