/*
 * Tells the tabs view whether the list is busy: any refresh layout state other than None counts as
 * refreshing, pulling included.
 */
package com.bellerix.yplan.activity.scatterd;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.bellerix.yplan.widget.AssetDetailsTabsBaseView;

class RefreshingCheckListener implements AssetDetailsTabsBaseView.RefreshingStateListener {
    final ScatteredPurchasedProductActivity activity;
    RefreshingCheckListener(ScatteredPurchasedProductActivity activity) { this.activity = activity; }
    @Override public boolean isRefreshing() { return activity.refreshLayout.getState() != RefreshState.None; }
}
