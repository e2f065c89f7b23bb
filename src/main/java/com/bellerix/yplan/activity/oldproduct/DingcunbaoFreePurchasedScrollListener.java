/*
 * Tracks how far the activity's pull-to-refresh list has scrolled vertically and, on every scroll
 * event, shows or hides the sort bar against a density-scaled threshold.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bellerix.yplan.utils.Utils;

class DingcunbaoFreePurchasedScrollListener extends RecyclerView.OnScrollListener {
    final DingcunbaoFreePurchasedProductNewActivity activity;

    DingcunbaoFreePurchasedScrollListener(DingcunbaoFreePurchasedProductNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        DingcunbaoFreePurchasedProductNewActivity dingcunbaoFreePurchasedProductNewActivity = this.activity;
        // This is a running sum of dy deltas kept on the activity, not a position read from the
        // view, so scrolling down 300 px and back up 300 px returns it to its starting value.
        dingcunbaoFreePurchasedProductNewActivity.scrollOffset += dy;
        Log.e("TAG", "totalDY = " + this.activity.scrollOffset + "getScrollY = " + this.activity.pullRecyclerView.getRefreshableView().getScrollY());
        // show the sort bar once the list has scrolled past 175dp
        RelativeLayout sortLayout = this.activity.sort;
        if (this.activity.scrollOffset >= Utils.dip2px(this.activity.context, 175.0f)) {
            sortLayout.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE is used rather than GONE, so the bar keeps its layout space while hidden.
            sortLayout.setVisibility(View.INVISIBLE);
        }
    }
}
