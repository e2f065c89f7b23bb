/*
 * Fades in MessageCentreActivity's title bar as its scroll view moves. Below 120 dp the bar is
 * hidden, across 120 to 150 dp its opacity rises linearly, and from 150 dp on it is fully opaque.
 * Each scroll callback recomputes the dp thresholds in pixels and updates the bar background, the
 * back-to-top icon and the title text together.
 */
package com.bellerix.yplan.activity.mine;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.widget.ObservableScrollView;

class TitleScrollListener implements ObservableScrollView.ScrollChangedListener {

    /**
     * These hold the last computed fade values between callbacks.
     */
    float alphaRatio;
    int alpha;
    final MessageCentreActivity activity;

    TitleScrollListener(MessageCentreActivity activity) {
        this.activity = activity;
        alpha = 0;
        alphaRatio = 0;
    }

    @Override
    public void onScrollPositionChanged(ObservableScrollView sv, int x, int y, int oldx, int oldy) {
        int dp30 = Utils.dip2px(activity.context, 30);
        int dp120 = Utils.dip2px(activity.context, 120);
        int dp150 = Utils.dip2px(activity.context, 150);
        if (y > dp120 && y < dp150) {
            // 透明度
            alphaRatio = (float) (y - dp120) / dp30;// 渐变，渐变区间为y为120~150dp
            alpha = (int) (alphaRatio * 255);
            // mutate() lets this background's alpha change without altering other drawables that
            // share the same state.
            activity.titleLayout.getBackground().mutate().setAlpha(alpha);
            activity.backTopButton.setImageAlpha(alpha);
            activity.titleView.setTextColor(Color.argb(alpha, 51, 51, 51));
            activity.titleLayout.setVisibility(View.VISIBLE);

        } else if (y < dp150) {// 不透明度为0时，隐藏title
            activity.titleLayout.setVisibility(View.GONE);

        } else {// 不透明度为1
            activity.titleLayout.getBackground().mutate().setAlpha(255);
            activity.backTopButton.setImageAlpha(255);
            activity.titleView.setTextColor(activity.getResources().getColor(R.color.black_333333));
            activity.titleLayout.setVisibility(View.VISIBLE);
        }
    }

}
