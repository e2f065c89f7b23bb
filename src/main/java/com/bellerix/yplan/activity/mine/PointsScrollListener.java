/*
 * Fades the points screen's title bar in as the list scrolls, using the distance tracked by
 * activity.rollingDistance rather than the RecyclerView offset. Up to 120 dp the bar is hidden and
 * the status bar is dark. Between 120 and 150 dp the background, status bar view, top line, title
 * text and back icon share a growing alpha. From 150 dp on they are fully opaque and the status
 * bar is light.
 */
package com.bellerix.yplan.activity.mine;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.utils.Utils;

/**
 * 列表滚动标题栏渐变。
 */
class PointsScrollListener extends RecyclerView.OnScrollListener {
    final MyPointsActivity activity;
    
    /**
     * These hold the last computed fade values and are only written inside the fade band.
     */
    int alpha = 0;
    float ratio = 0;

    PointsScrollListener(MyPointsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int scrollY = activity.rollingDistance.getDistance();
        int changeY = Utils.dip2px(activity, 30);
        int startChangeY = Utils.dip2px(activity, 120);
        int endChangeY = Utils.dip2px(activity, 150);

        if (scrollY>startChangeY & scrollY < endChangeY) {
            // changeY is the 30 dp width of the band, so ratio stays between 0 and 1 across it; at
            // density 2 the band is 240 to 300 px, and a scrollY of 270 gives ratio 0.5 and alpha
            // 127.
            ratio = (float) (scrollY-startChangeY)/(float) changeY;
            alpha = (int) (ratio * 255);
            activity.titleLayout.getBackground().mutate().setAlpha(alpha);
            activity.statusBarView.getBackground().mutate().setAlpha(alpha);
            activity.topLineView.getBackground().mutate().setAlpha(alpha);
            activity.titleText.setTextColor(Color.argb(alpha, 0x33, 0x33, 0x33));
            activity.backImage.setImageAlpha(alpha);
            activity.titleLayout.setVisibility(View.VISIBLE);
            com.qmuiteam.qmui.util.QMUIStatusBarHelper.setStatusBarLightMode(activity);
        } else if (scrollY < endChangeY) {
            activity.titleLayout.setVisibility(View.GONE);
            com.qmuiteam.qmui.util.QMUIStatusBarHelper.setStatusBarDarkMode(activity);
        } else {
            activity.titleLayout.getBackground().mutate().setAlpha(255);
            activity.statusBarView.getBackground().mutate().setAlpha(255);
            activity.topLineView.getBackground().mutate().setAlpha(255);
            activity.titleText.setTextColor(activity.getResources().getColor(R.color.black_333333));
            activity.titleLayout.setVisibility(View.VISIBLE);
            activity.backImage.setImageAlpha(255);
            com.qmuiteam.qmui.util.QMUIStatusBarHelper.setStatusBarLightMode(activity);
        }
    }
}
