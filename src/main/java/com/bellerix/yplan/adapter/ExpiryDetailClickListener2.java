/*
 * Opens ScatteredRecordInfoActivity for one detail entry when its view is clicked, passing the
 * entry's id as the "id" extra. The activity starts from the adapter's mContext rather than the
 * clicked view's context, and the entry is fixed when the listener is built.
 */
package com.bellerix.yplan.adapter;

import android.content.Intent;
import android.view.View;

import com.bellerix.yplan.activity.scatterd.ScatteredRecordInfoActivity;
import com.bellerix.yplan.model.ExpirydetailsDayInfo;

class ExpiryDetailClickListener2 implements View.OnClickListener {

    final ExpirydetailsInfoAdapter adapter;
    final ExpirydetailsDayInfo.DataBean.DetailsBean details;

    ExpiryDetailClickListener2(ExpirydetailsInfoAdapter expirydetailsInfoAdapter, ExpirydetailsDayInfo.DataBean.DetailsBean details) {
        adapter = expirydetailsInfoAdapter;
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        adapter.mContext.startActivity(new Intent(adapter.mContext, ScatteredRecordInfoActivity.class)
                .putExtra("id",details.getId()));
    }

}
