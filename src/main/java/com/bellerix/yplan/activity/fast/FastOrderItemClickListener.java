/*
 * Opens FastInvestmentDetailsActivity for a tapped order row, passing that row's status and order
 * id as extras.
 */
package com.bellerix.yplan.activity.fast;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellerix.yplan.model.FastCollectionPageInfo;

/**
 * 订单项点击监听
 */
class FastOrderItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    final FastInvestmentActivity activity;

    FastOrderItemClickListener(FastInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter's data must hold FastCollectionPageInfo.ListBean items, because the position
        // indexes straight into it and the element is cast.
        FastCollectionPageInfo.ListBean item = (FastCollectionPageInfo.ListBean) adapter.getData().get(position);
        Intent intent = new Intent(activity, FastInvestmentDetailsActivity.class);
        intent.putExtra("status", item.getStatus());
        intent.putExtra("orderId", item.getOrderId());
        activity.startActivity(intent);
    }
}
