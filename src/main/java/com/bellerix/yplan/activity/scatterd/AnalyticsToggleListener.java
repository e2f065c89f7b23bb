/*
 * Sends an analytics event through MobclickAgent whenever the purchased-products tabs view reports
 * that it was hidden; showing the tabs sends nothing and changes no other activity state.
 */
package com.bellerix.yplan.activity.scatterd;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.base.EventCodes;
import com.bellerix.yplan.widget.AssetDetailsTabsBaseView;

class AnalyticsToggleListener implements AssetDetailsTabsBaseView.ShowListener {
    final ScatteredPurchasedProductActivity activity;
    AnalyticsToggleListener(ScatteredPurchasedProductActivity activity) { this.activity = activity; }
    @Override public void onShowChanged(boolean show) { if (!show) MobclickAgent.onEvent(activity.context, EventCodes.TABS_HIDE_EVENT); }
}
