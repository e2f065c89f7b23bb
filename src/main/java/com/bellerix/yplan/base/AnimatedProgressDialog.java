package com.bellerix.yplan.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bellerix.yplan.R;

/**
 * Loading dialog with a frame animation; one static instance is tracked for the class-level
 * helpers.
 */
public class AnimatedProgressDialog extends Dialog {

    private static AnimatedProgressDialog instance;

    public AnimatedProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Each call replaces the tracked instance, so the static helpers act only on the most recently
     * created dialog. Touching outside does not close it.
     */
    public static AnimatedProgressDialog create(Context context) {

        instance = new AnimatedProgressDialog(context, R.style.CustomProgressDialog);
        instance.setContentView(R.layout.custom_progress_dialog);
        instance.getWindow().getAttributes().gravity = Gravity.CENTER;
        instance.getWindow().getAttributes().width = WindowManager.LayoutParams.WRAP_CONTENT;
        instance.getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        instance.setCanceledOnTouchOutside(false);
        return instance;
    }

    public static boolean isProgressShowing() {


        return instance != null && instance.isShowing();
    }

    /**
     * Does nothing if no dialog is tracked, the activity is null, or it is finishing. The
     * reference is cleared only after dismissing a showing dialog, so a hidden one stays tracked.
     */
    public static void dismissProgress(Activity activity) {

        if (instance == null) {
            return;
        } else if (activity == null) {
            return;
        } else if (activity.isFinishing()) {
            return;
        }else if (instance.isShowing()){
            instance.dismiss();
            instance = null;
        }

    }

    public void dismissSafely(Activity activity) {

        if (!activity.isFinishing()) {
            this.dismiss();
        }
    }

    /**
     * Skipped while the activity is finishing, since a dialog shown on a finishing activity's
     * window can fail. The shown dialog becomes the tracked instance, so the static helpers close
     * it even after dismissProgress cleared an earlier one.
     */
    public void showSafely(Activity activity) {
        if (!activity.isFinishing()) {
            instance = this;
            this.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The animation starts once the window has focus rather than in onCreate. It is looked up on
     * this dialog's own view.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        ImageView imageView = (ImageView) findViewById(R.id.loading_iv);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
    }
}
