/*
 * Opens FastInvestmentDetailsActivity for one history row, passing the row's temId as the orderId
 * extra and its status as the status extra, each turned into a string by concatenating with "".
 */
package com.bellerix.yplan.activity.mine;

import android.content.Intent;
import android.view.View;

import com.bellerix.yplan.activity.fast.FastInvestmentDetailsActivity;
import com.bellerix.yplan.model.OrderHistoryInfo;

/**
 * 历史定投项目点击监听器
 */
class OrderHistoryItemClickListener implements View.OnClickListener {
    final MyReservationActivity.OrderHistoryAdapter adapter;
    /**
     * The row bean is fixed at construction, so each row needs its own listener instance.
     */
    final OrderHistoryInfo.HistoryListBean bean;

    OrderHistoryItemClickListener(MyReservationActivity.OrderHistoryAdapter adapter, OrderHistoryInfo.HistoryListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.startActivity(new Intent(adapter.activity, FastInvestmentDetailsActivity.class)
                .putExtra("orderId", bean.getTemId() + "")
                .putExtra("status", bean.getStatus() + ""));
    }
}
