/*
 * Fades the InteractionListActivity title bar in as the list's vertical scroll offset grows.
 * Between 120 dp and 150 dp, the bar, the title text and the back-to-top image take an alpha
 * proportional to the distance past 120 dp. Below that band the bar is hidden. From 150 dp on,
 * everything is fully opaque.
 */
package com.bellerix.yplan.activity.mine;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.utils.Utils;

class TitleFadeScrollListener extends RecyclerView.OnScrollListener
{

    /**
     * Last computed alpha, from 0 to 255.
     */
    int alpha;
    float ratio;
    final InteractionListActivity activity;

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerview, int newState)
    {
        super.onScrollStateChanged(recyclerview, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerview, int i, int j)
    {
        int k;
        int offset;
        int imageAlpha;
        ImageView imageview;
        super.onScrolled(recyclerview, i, j);
        offset = recyclerview.computeVerticalScrollOffset();
        // The scroll parameters are reused as pixel lengths: i is the 30 dp fade span, j the 120
        // dp start and k the 150 dp end.
        i = Utils.dip2px(activity, 30F);
        j = Utils.dip2px(activity, 120F);
        k = Utils.dip2px(activity, 150F);
        if (offset > j && offset < k)
        {
            // For example, if the three lengths are 60, 240 and 300 px, an offset of 270 gives a
            // ratio of 0.5 and an alpha of 127.
            ratio = (float)(offset - j) / (float)i;
            alpha = (int)(ratio * 255F);
            activity.backTopImage.setImageAlpha(alpha);
            // mutate keeps the alpha change on this view's own background drawable rather than on
            // state shared with other users of the same drawable.
            activity.titleLayout.getBackground().mutate().setAlpha(alpha);
            activity.titleText.setTextColor(Color.argb(alpha, 51, 51, 51));
            activity.titleLayout.setVisibility(View.VISIBLE);
            imageview = activity.backTopImage;
            imageAlpha = alpha;
        } else
        {
            // Offsets at or below 120 dp hide the bar; an offset of exactly 150 dp or more falls
            // through to full opacity.
            if (offset < k)
            {
                activity.titleLayout.setVisibility(View.GONE);
                return;
            }
            Drawable drawable = activity.titleLayout.getBackground().mutate();
            i = 255;
            drawable.setAlpha(255);
            activity.backTopImage.setImageAlpha(255);
            activity.titleText.setTextColor(activity.getResources().getColor(R.color.black_333333));
            activity.titleLayout.setVisibility(View.VISIBLE);
            imageview = activity.backTopImage;
            imageAlpha = i;
        }
        imageview.setImageAlpha(imageAlpha);
    }

    TitleFadeScrollListener(InteractionListActivity activity)
    {
        super();
        this.activity = activity;
        alpha = 0;
        ratio = 0.0F;
    }
}
