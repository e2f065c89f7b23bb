/*
 * Opens ScatterdDetailsActivity for one DpeListBean when tapped, passing its id as the "dpeId"
 * extra and starting from the owning ProductTwoAdapter's mContext.
 */
package com.bellerix.yplan.adapter;

import android.content.Intent;
import android.view.View;

import com.bellerix.yplan.activity.scatterd.ScatterdDetailsActivity;
import com.bellerix.yplan.model.ScatteredPrefectureBean;

class ProductTwoDetailListener implements View.OnClickListener {
    final ProductTwoAdapter adapter;
    final ScatteredPrefectureBean.ListBean.DpeListBean bean;

    ProductTwoDetailListener(ProductTwoAdapter productTwoAdapter, ScatteredPrefectureBean.ListBean.DpeListBean bean) {
        this.adapter = productTwoAdapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The id is read from the bean at click time, so the bean given at construction decides
        // which detail page opens.
        adapter.mContext.startActivity(new Intent(adapter.mContext, ScatterdDetailsActivity.class).putExtra("dpeId", bean.getId()));
    }
}
