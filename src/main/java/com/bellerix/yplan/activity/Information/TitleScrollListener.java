/*
 * Fades InformationAreaActivity's title bar in as its list scrolls, based on the activity's
 * rolling distance. Below the lower threshold, the bar is hidden and the status bar is dark.
 * Between the thresholds, the bar's backgrounds, back icon and title text share one alpha. Past
 * the upper threshold, all of them are fully opaque. Whenever the bar is shown, the status bar
 * switches to light mode.
 */
package com.bellerix.yplan.activity.Information;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.utils.Utils;

class TitleScrollListener extends RecyclerView.OnScrollListener {

    final InformationAreaActivity activity;
    /**
     * alpha and alphaRatio keep the last values computed in the fade band.
     */
    int alpha = 0;
    float alphaRatio = 0.0f;

    TitleScrollListener(InformationAreaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int distance = activity.rollingDistanceCalculator.getDistance();
        int maxRange = Utils.dip2px(activity, 30.0f);
        int minRange = Utils.dip2px(activity, 120.0f);
        int topRange = Utils.dip2px(activity, 150.0f);
        // A distance equal to minRange falls to the hide branch, and a distance equal to topRange
        // falls to the opaque branch.
        if (distance > minRange && distance < topRange) {
            // fade the title bar in while scrolling between the two thresholds
            alphaRatio = (float) (distance - minRange) / maxRange;
            // Example: if the three dip2px calls return 60, 240 and 300, a distance of 270 gives a
            // ratio of 0.5 and an alpha of 127.
            alpha = (int) (alphaRatio * 255);
            activity.titleLayout.getBackground().mutate().setAlpha(alpha);
            activity.topLineView.getBackground().mutate().setAlpha(alpha);
            activity.statusBarView.getBackground().mutate().setAlpha(alpha);
            activity.backTopView.setImageAlpha(alpha);
            activity.statusBarView.getBackground().mutate().setAlpha(alpha);
            activity.titleView.setTextColor(Color.argb(alpha, 51, 51, 51));
        } else if (distance < topRange) {
            activity.titleLayout.setVisibility(View.GONE);
            // Returning here skips the lines below, which show the bar and set a light status bar.
            QMUIStatusBarHelper.setStatusBarDarkMode(activity);
            return;
        } else {
            activity.titleLayout.getBackground().mutate().setAlpha(255);
            activity.topLineView.getBackground().mutate().setAlpha(255);
            activity.statusBarView.getBackground().mutate().setAlpha(255);
            activity.backTopView.setImageAlpha(255);
            activity.statusBarView.getBackground().mutate().setAlpha(255);
            activity.titleView.setTextColor(activity.getResources().getColor(R.color.black_333333));
        }
        activity.titleLayout.setVisibility(View.VISIBLE);
        QMUIStatusBarHelper.setStatusBarLightMode(activity);
    }
}
