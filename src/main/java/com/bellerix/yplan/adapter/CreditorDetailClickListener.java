/*
 * Click handler for a creditor row: it opens ScatterdDetailsActivity through the adapter's
 * context, passing the bean's id in the "dpeId" extra.
 */
package com.bellerix.yplan.adapter;

import android.content.Intent;
import android.view.View;

import com.bellerix.yplan.activity.scatterd.ScatterdDetailsActivity;
import com.bellerix.yplan.model.ScatterdCreditorListBean;

class CreditorDetailClickListener implements View.OnClickListener {
    final ScatterdCreditorAdapter adapter;
    /**
     * Captured when the listener is built, so the click opens the entry that was bound together
     * with this listener.
     */
    final ScatterdCreditorListBean.ListBean bean;

    CreditorDetailClickListener(ScatterdCreditorAdapter adapter, ScatterdCreditorListBean.ListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }
    @Override
    public void onClick(View v) {
        adapter.mContext.startActivity(new Intent(adapter.mContext,
                ScatterdDetailsActivity.class)
                .putExtra("dpeId", bean.getId()));
    }
}
