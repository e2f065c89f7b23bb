/*
 * Fades the activity's title bar in as an observable scroll view moves. At or below 120dp of
 * scroll the bar is hidden. Between 120dp and 150dp its background, divider line, back icon and
 * title text get an alpha proportional to the distance past 120dp. From 150dp on they are fully
 * opaque. The three thresholds are converted from dp to pixels again on each scroll event.
 */
package com.bellerix.yplan.activity.discovery;

import android.graphics.Color;
import android.view.View;

import com.bellerix.yplan.R;
import com.bellerix.yplan.utils.Utils;
import com.bellerix.yplan.widget.ObservableScrollView;

class ContactUsScrollListener implements ObservableScrollView.ScrollChangedListener {

    /**
     * Keep the last ratio and alpha computed inside the fade band; nothing outside that band
     * writes them.
     */
    int alpha;
    float alphaRatio;
    final ContactUsActivity activity;

    ContactUsScrollListener(ContactUsActivity activity) {
        this.activity = activity;
        alpha = 0;
        alphaRatio = 0;
    }

    @Override
    public void onScrollPositionChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {

        int heightPixel = Utils.dip2px(activity.context, 30.0F);
        int firstPixel = Utils.dip2px(activity.context, 120.0F);
        int maxPixel = Utils.dip2px(activity.context, 150.0F);

        // Fade the title bar in while scrolling between 120dp and 150dp
        if (y > firstPixel && y < maxPixel) {
            // The ratio grows across the 30dp band. Example: if 120dp is 240px and 30dp is 60px, y
            // = 270 gives 30 / 60 = 0.5 and alpha (int) 127.5 = 127.
            alphaRatio = (float) (y - firstPixel) / heightPixel;
            alpha = (int) (alphaRatio * 255);
            // mutate() gives this view its own drawable state, so changing the alpha does not
            // alter other views that share the same drawable resource.
            activity.titleBar.getBackground().mutate().setAlpha(alpha);
            activity.topLine.getBackground().mutate().setAlpha(alpha);
            activity.backIcon.setImageAlpha(alpha);
            activity.titleText.setTextColor(Color.argb(alpha, 51, 51, 51));
        } else if (y < maxPixel) {
            activity.titleBar.setVisibility(View.GONE);
            return;
        } else {
            activity.titleBar.getBackground().mutate().setAlpha(255);
            activity.topLine.getBackground().mutate().setAlpha(255);
            activity.backIcon.setImageAlpha(255);
            activity.titleText.setTextColor(activity.getResources().getColor(R.color.black_333333));
        }
        activity.titleBar.setVisibility(View.VISIBLE);
    }
}
