/*
 * Fades in the announcement screen's title bar as the list scrolls. From the vertical scroll
 * offset it picks one of three bands, then sets the alpha of the owning activity's title
 * background, top line, back image and title text. The fields alpha and scrollFraction keep the
 * last values computed.
 */
package com.bellerix.yplan.activity.discovery;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellerix.yplan.R;
import com.bellerix.yplan.utils.Utils;

/**
 * 公告栏界面RecyclerView的滚动监听器
 */
class AnnouncementScrollListener extends RecyclerView.OnScrollListener {
    final OfficialAnnouncementActivity activity;
    int alpha = 0;
    float scrollFraction = 0f;

    AnnouncementScrollListener(OfficialAnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        //计算列表总共滑过的高度
        int y = recyclerView.computeVerticalScrollOffset();
        int slideDistance = Utils.dip2px(activity, 30);
        int titleCoverTop = Utils.dip2px(activity,120);
        int slideTop = Utils.dip2px(activity,150);
        // Inside the band the fraction runs from 0 to 1. For example, an offset of 135 dp gives
        // (135-120)/30 = 0.5 and an alpha of (int)127.5 = 127.
        if (y > titleCoverTop && y < slideTop) {
            scrollFraction =(float)(y-titleCoverTop)/slideDistance;
            alpha = (int) (255 * scrollFraction);
            // mutate() gives each drawable its own state, so this alpha change does not spread to
            // other views built from the same resource.
            activity.titleLayout.getBackground().mutate().setAlpha(alpha);
            activity.topLine.getBackground().mutate().setAlpha(alpha);
            activity.backTopImage.setImageAlpha(alpha);
            activity.titleText.setTextColor(Color.argb(alpha,0x33,0x33,0x33));
            activity.titleLayout.setVisibility(View.VISIBLE);
        } else if (y < slideTop) {
            activity.titleLayout.setVisibility(View.GONE);
        } else {
            activity.titleLayout.getBackground().mutate().setAlpha(255);
            activity.topLine.getBackground().mutate().setAlpha(255);
            activity.backTopImage.setImageAlpha(255);
            activity.titleText.setTextColor(activity.getResources().getColor(R.color.black_333333));
            activity.titleLayout.setVisibility(View.VISIBLE);
        }
    }

}
