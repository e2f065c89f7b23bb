/*
 * Click handler for a creditor row that either opens ScatterdDetailsActivity with the item's id as
 * "dpeId" or reports the id to the adapter's select listener, depending on the check flag and the
 * invest state.
 */
package com.bellerix.yplan.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bellerix.yplan.activity.scatterd.ScatterdDetailsActivity;
import com.bellerix.yplan.model.ScatterdCreditorListBean;

class CreditorItemClickListener implements View.OnClickListener {
    final ScatterdCreditorListBean.ListBean item;
    final ScatterdCreditorAdapter adapter;

    CreditorItemClickListener(ScatterdCreditorAdapter adapter, ScatterdCreditorListBean.ListBean item) {
        this.adapter = adapter;
        this.item = item;
    }
    @Override
    public void onClick(View v) {
        // A check flag of "1" always opens details; otherwise only an invest state of "0" selects.
        // For example, flag "0" with state "0" calls onSelect, while flag "0" with state "2" opens
        // details.
        if (TextUtils.equals("1", item.getHlhMap().getCheckFlag())) {
            adapter.mContext.startActivity(new Intent(adapter.mContext,
                    ScatterdDetailsActivity.class)
                    .putExtra("dpeId", item.getId()));
        } else {
            if ("0".equals(item.getInvestState())) {
                adapter.listener.onSelect(item.getId());

            } else {
                adapter.mContext.startActivity(new Intent(adapter.mContext,
                        ScatterdDetailsActivity.class)
                        .putExtra("dpeId", item.getId()));
            }
        }
    }
}
