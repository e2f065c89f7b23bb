/*
 * Fades in the activity's top title bar from the list's vertical scroll offset. Up to 120dp the
 * bar is hidden. Between 120dp and 150dp, its background, back icon and title text take an alpha
 * that rises with the offset. From 150dp on, all of them are fully opaque.
 */
package com.bellerix.yplan.activity.Information;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.utils.Utils;

class TitleFadeScrollListener extends RecyclerView.OnScrollListener {
   final  ArticleDetailsActivity activity;
    int mAlpha = 0;
    float alphaPercent = 0;

    TitleFadeScrollListener(ArticleDetailsActivity articleDetailsActivity) {
        activity = articleDetailsActivity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int distance = recyclerView.computeVerticalScrollOffset();
        int headerHieght = Utils.dip2px(activity.context, 30);
        int offHeight = Utils.dip2px(activity.context, 120);
        int toolbarHeight = Utils.dip2px(activity.context, 150);
        if (distance > offHeight && distance < toolbarHeight) {
            int dis = distance - offHeight;
            // The ramp is divided by 30dp, the width of the 120 to 150dp band, so an offset 15dp
            // past 120dp gives 0.5 and an alpha of 127.
            alphaPercent = (float) dis / (float) headerHieght;
            mAlpha = (int) (alphaPercent * 255);
            activity.backTopImage.setImageAlpha(mAlpha);
            // Calling mutate keeps the alpha change on this layout's background and off other
            // users of the same drawable.
            activity.titleTopLayout.getBackground().mutate().setAlpha(mAlpha);
            activity.titleTopText.setTextColor(Color.argb(mAlpha, 51, 51, 51));
            activity.titleTopLayout.setVisibility(View.VISIBLE);
            activity.backTopImage.setImageAlpha(mAlpha);
        } else if (distance < toolbarHeight) {
            activity.titleTopLayout.setVisibility(View.GONE);
        } else {
            activity.titleTopLayout.getBackground().mutate().setAlpha(255);
            activity.backTopImage.setImageAlpha(255);
            activity.titleTopText.setTextColor(activity.getResources().getColor(R.color.black_333333));
            activity.titleTopLayout.setVisibility(View.VISIBLE);
            activity.backTopImage.setImageAlpha(255);
        }
    }
}
