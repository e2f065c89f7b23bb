/*
 * Chooses between opening ScatterdDetailsActivity and asking the adapter's listener to invest,
 * based on the bound DpeListBean's check flag and invest state.
 */
package com.bellerix.yplan.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bellerix.yplan.activity.scatterd.ScatterdDetailsActivity;
import com.bellerix.yplan.model.ScatteredPrefectureBean;

class ProductTwoScatterListener implements View.OnClickListener {
    final ProductTwoAdapter adapter;
    final ScatteredPrefectureBean.ListBean.DpeListBean bean;

    ProductTwoScatterListener(ProductTwoAdapter productTwoAdapter, ScatteredPrefectureBean.ListBean.DpeListBean bean) {
        this.adapter = productTwoAdapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // A present hlhMap with check flag "1" always leads to the detail page, whatever the
        // invest state.
        if (bean.getHlhMap() != null && TextUtils.equals("1", bean.getHlhMap().getCheckFlag())) {
            adapter.mContext.startActivity(new Intent(adapter.mContext, ScatterdDetailsActivity.class).putExtra("dpeId", bean.getId()));
        } else {
            // Otherwise only invest state "0" calls onInvest; any other state, null included,
            // opens the details instead.
            if (TextUtils.equals("0", bean.getInvest_state())) {
                adapter.listener.onInvest(bean.getId());
            } else {
                adapter.mContext.startActivity(new Intent(adapter.mContext, ScatterdDetailsActivity.class).putExtra("dpeId", bean.getId()));
            }
        }
    }
}
