/*
 * Fades RemindMessageListActivity's title bar in from the RecyclerView's own vertical scroll
 * offset. Up to 120 dp the bar is hidden. Between 120 and 150 dp the background, title text and
 * back button take a shared alpha, and past that they are opaque. Unlike the other two fade
 * listeners, this one leaves the status bar mode alone.
 */
package com.bellerix.yplan.activity.mine;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.utils.Utils;

/**
 * 列表滚动时标题栏渐变。
 */
class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    final RemindMessageListActivity activity;
    
    int alpha = 0;
    float ratio = 0;

    RecyclerScrollListener(RemindMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int currentPosition = recyclerView.computeVerticalScrollOffset();
        int changeY = Utils.dip2px(activity, 30);
        int startChangeY = Utils.dip2px(activity, 120);
        int endChangeY = Utils.dip2px(activity, 150);

        if (currentPosition>startChangeY & currentPosition < endChangeY) {
            // The 30 dp changeY equals the band width, so at density 3 the band is 360 to 450 px,
            // and an offset of 405 gives ratio 0.5 and alpha 127.
            ratio = (float) (currentPosition-startChangeY)/(float) changeY;
            alpha = (int) (ratio * 255);

            activity.backTopButton.setImageAlpha(alpha);
            activity.titleLayout.getBackground().mutate().setAlpha(alpha);
            activity.titleView.setTextColor(Color.argb(alpha, 0x33, 0x33, 0x33));
            activity.titleLayout.setVisibility(View.VISIBLE);
            activity.backTopButton.setImageAlpha(alpha);
        } else if (currentPosition < endChangeY) {
            // At or below 120 dp the bar is hidden; an offset of exactly 150 dp or more falls to
            // the opaque branch.
            activity.titleLayout.setVisibility(View.GONE);
        } else {
            activity.titleLayout.getBackground().mutate().setAlpha(255);
            activity.backTopButton.setImageAlpha(255);
            activity.titleView.setTextColor(activity.getResources().getColor(R.color.black_333333));
            activity.titleLayout.setVisibility(View.VISIBLE);
            activity.backTopButton.setImageAlpha(255);
        }
    }
}
