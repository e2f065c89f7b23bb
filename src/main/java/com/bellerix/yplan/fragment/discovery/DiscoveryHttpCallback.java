/*
 * Receives the result of the discovery data request and writes it into the parent fragment. On
 * success it parses the payload, caches it as JSON in shared preferences and redraws; on failure
 * it only stops the refresh indicator.
 */
package com.bellerix.yplan.fragment.discovery;

import com.bellerix.yplan.model.DiscoveryInfo;
import com.bellerix.yplan.utils.SharedPreferencesUtil;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

/**
 * Both success and failure call finishRefresh() on the refresh layout before anything else.
 */
class DiscoveryHttpCallback implements HttpUtilsForYPlan.HttpJavaCallBack{
        final NewDiscoveryFragment parent;

        DiscoveryHttpCallback(NewDiscoveryFragment fragment) {
        this.parent = fragment;
        }

    @Override
    public void onHandleSuccess(String result) {
        parent.refreshLayout.finishRefresh();
        // getMsg extracts the part of the response that Gson maps onto DiscoveryInfo, and the
        // parsed object replaces the fragment's previous one.
        parent.discoveryInfo = parent.gson.fromJson(parent.gsonUtils.getMsg(result), DiscoveryInfo.class);
        // 保存到本地
        SharedPreferencesUtil.writeValueByKey(parent.context, "main_discovery_view_data_6_1", parent.gson.toJson(parent.discoveryInfo) );
        // Drawing runs after the cache write, from the same discoveryInfo that was just stored.
        parent.showDiscoveryInfo();
    }

    @Override
    public void onHandleFailure(String result) {
        // Failure leaves discoveryInfo and the cached copy untouched, so nothing is redrawn.
        parent.refreshLayout.finishRefresh();
    }
}
