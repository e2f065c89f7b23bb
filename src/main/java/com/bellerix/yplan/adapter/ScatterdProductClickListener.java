/*
 * Click handler for a scattered product row that opens ScatterdDetailsActivity for the captured
 * product.
 */
package com.bellerix.yplan.adapter;

import android.content.Intent;
import android.view.View;

import com.bellerix.yplan.activity.scatterd.ScatterdDetailsActivity;
import com.bellerix.yplan.model.ScatterdProductListItemBean;

class ScatterdProductClickListener implements View.OnClickListener {
    final ScatteredPartitionTypeListAdapter adapter;
    final ScatterdProductListItemBean product;

    ScatterdProductClickListener(ScatteredPartitionTypeListAdapter adapter, ScatterdProductListItemBean product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        // Uses the adapter's mContext to start the screen and sends the product id under the extra
        // key "dpeId".
        adapter.mContext.startActivity(new Intent(adapter.mContext, ScatterdDetailsActivity.class).putExtra("dpeId", product.getId()));
    }
}
