/*
 * Fades in the top title bar as the page scrolls: hidden until 120 dp of scroll, faded in over the
 * next 30 dp, and fully opaque from 150 dp on. The background, the divider line and the title text
 * share one alpha value.
 */
package com.bellerix.yplan.fragment.discovery;

import android.graphics.Color;
import android.view.View;

import com.bellerix.yplan.R;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.widget.ObservableScrollView;

class TitleScrollListener implements ObservableScrollView.ScrollChangedListener {
    final NewDiscoveryFragment parent;
    /**
     * alpha and alphaRatio keep the values from the last call that fell inside the fade band.
     */
    int alpha;
    float alphaRatio;

    TitleScrollListener(NewDiscoveryFragment fragment) {
        this.parent = fragment;
        this.alpha = 0;
        this.alphaRatio = 0.0F;
    }

    @Override
    public void onScrollPositionChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {

        // range must equal end minus start (30 dp) so the ratio runs from 0 to 1 across the band.
        int range = Utils.dip2px(this.parent.context, 30);
        int start = Utils.dip2px(this.parent.context, 120);
        int end = Utils.dip2px(this.parent.context, 150);

        if (y > start && y < end) {
            // Example: y halfway through the band gives ratio 0.5 and alpha (int) 127.5 = 127.
            // Both bounds are exclusive, so y equal to start hides the bar and y equal to end
            // takes the opaque branch.
            this.alphaRatio = (float) (y - start) / range;
            this.alpha = (int) (255.0F * this.alphaRatio);
            // mutate() gives this view its own drawable state, so the alpha change does not reach
            // other views sharing the same background resource.
            this.parent.topTitleLayout.getBackground().mutate().setAlpha(this.alpha);
            this.parent.topLine.getBackground().mutate().setAlpha(this.alpha);
            this.parent.topTitleText.setTextColor(Color.argb(this.alpha, 51, 51, 51));
        } else if (y < end) {
            this.parent.topTitleLayout.setVisibility(View.GONE);
            return;
        } else {
            this.parent.topTitleLayout.getBackground().mutate().setAlpha(255);
            this.parent.topLine.getBackground().mutate().setAlpha(255);
            this.parent.topTitleText.setTextColor(this.parent.getActivity().getResources().getColor(R.color.black_333333));
        }

        // The fade and opaque branches both end here, so the bar shows again as soon as y passes
        // start.
        this.parent.topTitleLayout.setVisibility(View.VISIBLE);
    }
}
