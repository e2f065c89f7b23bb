/*
 * Reacts to the adapter's three filter selections. Each one resets the filter labels to their
 * default color, paints one label orange, stores a status code of "1", "2" or "3" in statusFilter,
 * and reloads.
 */
package com.bellerix.yplan.activity.oldproduct;

import android.graphics.Color;

import com.bellerix.yplan.adapter.DingcunPurchasedFreeNewAdapter;

class DingcunbaoFreePurchasedTabListener implements DingcunPurchasedFreeNewAdapter.FilterListener {
    final DingcunbaoFreePurchasedProductNewActivity activity;

    DingcunbaoFreePurchasedTabListener(DingcunbaoFreePurchasedProductNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScreen1Selected() {
        this.activity.resetScreenColors();
        this.activity.screen1.setTextColor(Color.parseColor("#ff7700"));
        this.activity.statusFilter = "1";
        // Page goes back to 1 so the filtered list starts again from the first page instead of
        // continuing the previous filter's paging. Both fields are set before loadProducts runs.
        this.activity.page = 1;
        this.activity.loadProducts();
    }

    @Override
    public void onScreen2Selected() {
        this.activity.resetScreenColors();
        this.activity.screen3.setTextColor(Color.parseColor("#ff7700"));
        this.activity.statusFilter = "2";
        this.activity.page = 1;
        this.activity.loadProducts();
    }

    @Override
    public void onScreen3Selected() {
        this.activity.resetScreenColors();
        this.activity.screen2.setTextColor(Color.parseColor("#ff7700"));
        this.activity.statusFilter = "3";
        this.activity.page = 1;
        this.activity.loadProducts();
    }
}
