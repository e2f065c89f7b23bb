/*
 * Restyles the three tabs of the product details screen when one is selected. The chosen tab's
 * indicator icon is shown and the other two are hidden. styleTabs then gets a color, a text size
 * and a bold flag for each tab, in tab order.
 */
package com.bellerix.yplan.activity.scatterd;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.bellerix.yplan.R;

class DetailsTabListener implements TabLayout.OnTabSelectedListener {
    final ScatterdDetailsActivity activity;

    DetailsTabListener(ScatterdDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        // Each case sets all three tabs, so onTabUnselected has nothing to undo. The selected tab
        // gets the darker color at size 14 in bold, and the others the lighter color at 13. A
        // position outside 0 to 2 changes nothing.
        switch (tab.getPosition()) {
            case 0:
                activity.tabOneIcon.setVisibility(View.VISIBLE);
                activity.tabTwoIcon.setVisibility(View.GONE);
                activity.tabThreeIcon.setVisibility(View.GONE);
                activity.styleTabs(R.color.black_333333, 14, true, R.color.black_666666, 13, false, R.color.black_666666, 13, false);
                break;
            case 1:
                activity.tabOneIcon.setVisibility(View.GONE);
                activity.tabTwoIcon.setVisibility(View.VISIBLE);
                activity.tabThreeIcon.setVisibility(View.GONE);
                activity.styleTabs(R.color.black_666666, 13, false, R.color.black_333333, 14, true, R.color.black_666666, 13, false);
                break;
            case 2:
                activity.tabOneIcon.setVisibility(View.GONE);
                activity.tabTwoIcon.setVisibility(View.GONE);
                activity.tabThreeIcon.setVisibility(View.VISIBLE);
                activity.styleTabs(R.color.black_666666, 13, false, R.color.black_666666, 13, false, R.color.black_333333, 14, true);
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

}
