/*
 * Fades the home title bar in as the page scrolls, using the scroll's y offset in pixels. The dp
 * bounds are converted to pixels on every call. Above the band the bar is hidden, inside it the
 * bar fades in, and below it the bar is fully opaque.
 */
package com.bellerix.yplan.fragment.home;

import android.graphics.Color;
import android.view.View;

import com.bellerix.yplan.R;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.widget.ObservableScrollView;

/** 首页滚动监听：滚动到指定区间时标题栏渐显 */
class HomeScrollListener implements ObservableScrollView.ScrollChangedListener {

    final HomenewFragment fragment;
    /**
     * alpha and alphaRatio keep the last computed values, but every call in the band overwrites
     * both before use.
     */
    int alpha = 0;
    float alphaRatio = 0;

    HomeScrollListener(HomenewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollPositionChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        HomenewFragment f = fragment;
        int fadeDistance = Utils.dip2px(f.context, 30F);
        int fadeStart = Utils.dip2px(f.context, 120F);
        int fadeEnd = Utils.dip2px(f.context, 150F);
        // Strictly between 120 and 150 dp of y, alpha ramps linearly over 30 dp. For example, at
        // 135 dp the ratio is 0.5, giving alpha 127.
        if (y > fadeStart && y < fadeEnd) {
            // The ratio stays below 1 inside the open band, so alpha never reaches 255 here. That
            // value is only set by the last branch.
            alphaRatio = (y - fadeStart) / (float) fadeDistance;
            alpha = (int) (alphaRatio * 255);
            f.titleBar.getBackground().mutate().setAlpha(alpha);
            f.shareBtn.getBackground().mutate().setAlpha(alpha);
            f.titleTv.setTextColor(Color.argb(alpha, 0x33, 0x33, 0x33));
            f.topLine.getBackground().mutate().setAlpha(alpha);
        } else if(y < fadeEnd) {
            f.titleBar.setVisibility(View.GONE);
            return;
        }else {
            f.titleBar.getBackground().mutate().setAlpha(255);
            f.shareBtn.getBackground().mutate().setAlpha(255);
            f.topLine.getBackground().mutate().setAlpha(255);
            f.titleTv.setTextColor(f.getActivity().getResources().getColor(R.color.black_333333));
        }
        f.titleBar.setVisibility(View.VISIBLE);
    }
}
