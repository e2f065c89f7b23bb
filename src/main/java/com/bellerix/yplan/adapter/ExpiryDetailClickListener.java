package com.bellerix.yplan.adapter;

import android.content.Intent;
import android.view.View;

import com.bellerix.yplan.activity.scatterd.ScatteredRecordInfoActivity;
import com.bellerix.yplan.model.ExpirydetailsDayInfo;

/**
 * Opens ScatteredRecordInfoActivity for one details entry, passing its id under the "id" key.
 */
class ExpiryDetailClickListener implements View.OnClickListener {
    final ExpirydetailInfoAdapternew adapter;
    final ExpirydetailsDayInfo.DataBean.DetailsBean details;

    ExpiryDetailClickListener(ExpirydetailInfoAdapternew adapter, ExpirydetailsDayInfo.DataBean.DetailsBean details) {
        this.adapter = adapter;
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        // Uses the adapter's context as it is at click time; the id is read from the bean when the
        // row is clicked.
        adapter.mContext.startActivity(new Intent(adapter.mContext, ScatteredRecordInfoActivity.class).putExtra("id",details.getId()));
    }
}
