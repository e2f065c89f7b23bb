package com.bellerix.yplan.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.bellerix.yplan.activity.scatterd.ScatteredRecordInfoActivity;
import com.bellerix.yplan.model.ExpirydetailsDayInfo;

/**
 * Opens ScatteredRecordInfoActivity for one details entry, passing its id under the "id" key.
 */
class ExpiryDetailClickListener implements View.OnClickListener {
    final BaseQuickAdapter adapter;
    final ExpirydetailsDayInfo.DataBean.DetailsBean details;

    ExpiryDetailClickListener(BaseQuickAdapter adapter, ExpirydetailsDayInfo.DataBean.DetailsBean details) {
        this.adapter = adapter;
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        // Uses the clicked row's context; the id is read from the bean when the row is clicked.
        v.getContext().startActivity(new Intent(v.getContext(), ScatteredRecordInfoActivity.class).putExtra("id",details.getId()));
    }
}
