/*
 * Adds each scroll step to activity.scrollY and shows stickyLayout once the total reaches 175dp.
 * Below that it hides the layout with INVISIBLE, so its space is kept.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bellerix.yplan.utils.Utils;

class ScrollVisibilityListener extends RecyclerView.OnScrollListener{
    final DingcunbaoPurchasedProductNewActivity activity;
    ScrollVisibilityListener(DingcunbaoPurchasedProductNewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // dy is negative when scrolling back up, so the total falls again; at density 3 the 175dp
        // threshold is 525 px.
        activity.scrollY += dy;

        if (activity.scrollY >= Utils.dip2px(activity.context,175)) {
            activity.stickyLayout.setVisibility(View.VISIBLE);
        } else {
            activity.stickyLayout.setVisibility(View.INVISIBLE);
        }
    }
}
