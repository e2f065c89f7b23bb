/*
 * Fades in the announcement-details top bar as the page scrolls, setting the alpha of the bar
 * background and of the title text together from the vertical offset.
 */
package com.bellerix.yplan.activity.discovery;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.widget.ObservableScrollView;

/**
 * 公告详情页标题滚动监听器
 */
class ScrollTitleListener implements ObservableScrollView.ScrollChangedListener {
    final OfficialAnnouncementDetailsActivity activity;
    int alpha;
    float scrollRatio;

    ScrollTitleListener(OfficialAnnouncementDetailsActivity act) {
        activity = act;
        alpha = 0;
        scrollRatio = 0;
    }

    @Override
    public void onScrollPositionChanged(ObservableScrollView scrollView, int x, int y,
                                        int oldX, int oldY) {
        // Bands in dp: up to 120 the bar is hidden. Between 120 and 150, alpha = 255 × (y − 120dp)
        // / 30dp, so 135dp gives 0.5 and alpha 127. From 150 on, the bar is fully opaque with the
        // black_333333 title color. mutate() keeps the alpha change from reaching other users of
        // the same drawable.
        int scrollRatioHeight = Utils.dip2px(activity.context, 30);
        int scrollHeightPixels = Utils.dip2px(activity.context, 120);
        int scrollStopPixels = Utils.dip2px(activity.context, 150);
        if (y > scrollHeightPixels && y < scrollStopPixels) {//若到了最后一个计算值范围内
            scrollRatio = ((float) (y - scrollHeightPixels)) / (scrollRatioHeight);
            alpha = (int) (255 * scrollRatio);
            activity.topLayout.getBackground().mutate().setAlpha(alpha);
            activity.topTitleText.setTextColor(Color.argb(alpha, 51, 51, 51));
            activity.topLayout.setVisibility(View.VISIBLE);
        } else if (y < scrollStopPixels) {
            activity.topLayout.setVisibility(View.GONE);
        } else if (y >= scrollHeightPixels) {
            activity.topLayout.getBackground().mutate().setAlpha(255);
            activity.topTitleText.setTextColor(activity.getResources().getColor(R.color.black_333333));
            activity.topLayout.setVisibility(View.VISIBLE);
        }
    }
}
