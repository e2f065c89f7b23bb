/*
 * Opens ScantterCreditorDetailsActivity for a tapped row of the creditor activity's list, passing
 * that row's status, deal id and product type as Intent extras.
 */
package com.bellerix.yplan.activity.creditor;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bellerix.yplan.model.DepositAccountCollectionInfo;

class CreditorActivityItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final ScantterCreditorActivity activity;

    CreditorActivityItemClickListener(ScantterCreditorActivity scantterCreditorActivity) {
        this.activity = scantterCreditorActivity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The cast requires every item in the adapter's data to be a
        // DepositAccountCollectionInfo.ListBean, and position indexes that data list directly.
        DepositAccountCollectionInfo.ListBean listBean = ((DepositAccountCollectionInfo.ListBean) adapter.getData().get(position));
        Intent intent = new Intent(activity, ScantterCreditorDetailsActivity.class);
        // The details screen receives only these three values, not the whole bean.
        intent.putExtra("status", listBean.getStatus());
        intent.putExtra("dealId", listBean.getDealId());
        intent.putExtra("productType", listBean.getProductType());
        activity.startActivity(intent);

    }
}
