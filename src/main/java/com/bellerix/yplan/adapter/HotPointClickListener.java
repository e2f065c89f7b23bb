/*
 * Handles a tap on one hot-point item. It logs the d3Wzlb event through MobclickAgent, then opens
 * ArticleDetailsActivity from the adapter's context with the item's id as a string extra.
 */
package com.bellerix.yplan.adapter;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.activity.Information.ArticleDetailsActivity;
import com.bellerix.yplan.base.EventCodes;
import com.bellerix.yplan.model.DiscoveryInfo;

class HotPointClickListener implements View.OnClickListener{

    final DiscoveryAdapter adapter;
    final DiscoveryInfo.HotPointInfo info;

    HotPointClickListener(DiscoveryAdapter adapter, DiscoveryInfo.HotPointInfo info){
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(adapter.mContext, EventCodes.d3Wzlb);
        // The id is turned into a string by concatenating it with an empty string before it is put
        // under the "id" key.
        adapter.mContext.startActivity(new Intent(adapter.mContext, ArticleDetailsActivity.class).putExtra("id", info.getId() + ""));
    }
}
