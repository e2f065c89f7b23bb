/*
 * Binds ExpriydetailsInfo.ListBean rows into item_expirydetails, showing the days, the fund amount
 * with a 元 suffix and the count of claims with repayments.
 */
package com.bellerix.yplan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellerix.yplan.R;
import com.bellerix.yplan.model.ExpriydetailsInfo;

import java.util.List;

public class NewExpiryDetailsAdapter  extends BaseQuickAdapter<ExpriydetailsInfo.ListBean, BaseViewHolder> {


    public NewExpiryDetailsAdapter(List<ExpriydetailsInfo.ListBean> retentionInfoList) {
        super(R.layout.item_expirydetails, retentionInfoList);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpriydetailsInfo.ListBean item) {

        helper.setText(R.id.time,item.getDays())
                .setText(R.id.found,item.getFund()+"元")
                .setText(R.id.count,item.getTotalNum()+"个债权有还款");

        // Only the inner R.id.ll view gets the click listener, not the whole row. Each bind
        // replaces that listener with one for the current item.
        helper.getView(R.id.ll).setOnClickListener(new ExpiryDetailsItemClickListener(this,item));
    }
}
