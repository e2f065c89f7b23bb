/*
 * Keeps one loading dialog in a static field, tied to the activity it was built for.
 * startProgressDialog reuses it for the same activity, and otherwise drops it and builds a new
 * one. stopProgressDialog closes it and clears the field, so the next start builds a fresh one.
 */
package com.bellerix.yplan.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import com.bellerix.yplan.R;

/**
 * 全局唯一的加载框：startProgressDialog 显示，stopProgressDialog 关闭
 */
public class CustomProgressDialog extends Dialog {

    private static CustomProgressDialog progressDialog;

    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 新建加载框并作为当前加载框（不显示）
     */
    public static CustomProgressDialog createDialog(Context context) {
        progressDialog = new CustomProgressDialog(context, R.style.CustomProgressDialog);
        progressDialog.setContentView(R.layout.custom_progress_dialog);
        progressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        progressDialog.setCanceledOnTouchOutside(false);
        // With a non-Activity context no owner is set, so getOwnerActivity stays null and each
        // later start for that context rebuilds the dialog.
        if (context instanceof Activity) {
            progressDialog.setOwnerActivity((Activity) context);
        }
        return progressDialog;
    }

    /**
     * 显示加载框；页面正在关闭时不显示
     */
    public static void startProgressDialog(Context context) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // A dialog belonging to another page is dismissed only if its owner still exists, is not
        // finishing and the dialog is showing; in every case the reference is dropped.
        if (progressDialog != null && progressDialog.getOwnerActivity() != context) {
            Activity owner = progressDialog.getOwnerActivity();
            if (owner != null && !owner.isFinishing() && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
        if (progressDialog == null) {
            createDialog(context);
        }
        // Starting twice for the same activity reuses the tracked dialog and calls show again.
        progressDialog.show();
    }

    public static void stopProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Cleared even when the dialog was not showing, so the next start always creates a new
            // one.
            progressDialog = null;
        }
    }
}
