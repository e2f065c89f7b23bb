/*
 * Click handler for a scattered product row. It opens ScatterdDetailsActivity with the bean's id
 * as "dpeId", or hands the id to the adapter's select listener when the product's check flag is
 * not "1" and its invest state is "0".
 */
package com.bellerix.yplan.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bellerix.yplan.activity.scatterd.ScatterdDetailsActivity;
import com.bellerix.yplan.model.ScatterdProductListItemBean;

class ScatteredProductClickListener implements View.OnClickListener {
    final ScatterdProductListItemBean bean;
    final ScatteredPartitionTypeListAdapter adapter;

    ScatteredProductClickListener(ScatteredPartitionTypeListAdapter adapter, ScatterdProductListItemBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // A null hlhMap is treated like a check flag other than "1", so the choice falls to
        // invest_state: "0" selects, and any other value, null included, opens details.
        if (null != bean.getHlhMap() && TextUtils.equals("1", bean.getHlhMap().getCheckFlag())) {
            adapter.mContext.startActivity(new Intent(adapter.mContext
                    , ScatterdDetailsActivity.class)
                    .putExtra("dpeId", bean.getId()));
        } else {
            if (TextUtils.equals("0", bean.getInvest_state())) {
                adapter.listener.onSelect(bean.getId());

            } else {
                adapter.mContext.startActivity(new Intent(adapter.mContext
                        , ScatterdDetailsActivity.class)
                        .putExtra("dpeId", bean.getId()));
            }
        }
    }
}
