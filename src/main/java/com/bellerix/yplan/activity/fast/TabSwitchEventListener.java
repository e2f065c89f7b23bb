/*
 * Reports an analytics event through MobclickAgent each time the tabs view is shown, while hiding
 * it records nothing.
 */
package com.bellerix.yplan.activity.fast;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.base.EventCodes;
import com.bellerix.yplan.widget.AssetDetailsTabsBaseView;

class TabSwitchEventListener implements AssetDetailsTabsBaseView.ShowListener {
    final FastInvestmentActivity activity;

    TabSwitchEventListener(FastInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowChanged(boolean isShown) {
        if (isShown) {
            // The event is tagged with EventCodes.FAST_INVEST_TAB_SHOW and uses the activity's
            // context.
            MobclickAgent.onEvent(activity.context, EventCodes.FAST_INVEST_TAB_SHOW);
        }
    }
}
