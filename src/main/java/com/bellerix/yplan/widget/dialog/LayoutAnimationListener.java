/*
 * Starts the red packet animations once the view tree has laid out. It reads the on-screen y of
 * descView and stores it in owner.anchorY. It then slides rootLayout down from 0 to that y over
 * 500 ms while spinning iconView one full turn every 2 s.
 */
package com.bellerix.yplan.widget.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.ViewTreeObserver;

class LayoutAnimationListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final RedPacketDialog owner;

    LayoutAnimationListener(RedPacketDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        // 获取文字视图X轴Y轴坐标
        int[] location = new int[2];
        // Fills location with the x and y screen coordinates; only y is used.
        owner.descView.getLocationOnScreen(location);
        owner.anchorY = location[1];
        ObjectAnimator translationX = new ObjectAnimator();
        translationX = ObjectAnimator.ofFloat(owner.rootLayout,
                                             "translationX", 0f, 0);
        ObjectAnimator translationY = new ObjectAnimator();
        // Ends at anchorY, e.g. a descView top at 600 px on screen moves rootLayout 600 px down.
        translationY = ObjectAnimator.ofFloat(owner.rootLayout, "translationY",
                                              0f, owner.anchorY);
        // 图片旋转动画
        ObjectAnimator rotateAnim = ObjectAnimator
                .ofFloat(owner.iconView, "rotation", 0.0f, 360.0f);
        rotateAnim.setDuration(2000);
        // Repeats without limit, so the spin continues after the slide finishes.
        rotateAnim.setRepeatCount(ValueAnimator.INFINITE);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(translationX, translationY);
        set.setDuration(500);
        set.start();
        rotateAnim.start();
    }
}
