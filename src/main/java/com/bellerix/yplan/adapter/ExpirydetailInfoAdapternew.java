/*
 * Binds expiry-detail rows showing the name joined with its tail, plus principal and income in
 * yuan, and attaches an ExpiryDetailClickListener to each row's container. An optional flag swaps
 * the row divider for a bottom line on one row. setShowBottomLine triggers no refresh of its own,
 * so the change takes effect at the next bind.
 */
package com.bellerix.yplan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellerix.yplan.R;
import com.bellerix.yplan.model.ExpirydetailsDayInfo;

import java.util.List;

public class ExpirydetailInfoAdapternew extends BaseQuickAdapter<ExpirydetailsDayInfo.DataBean.DetailsBean, BaseViewHolder> {

    private boolean showBottomLine = false;

    public ExpirydetailInfoAdapternew(List<ExpirydetailsDayInfo.DataBean.DetailsBean> data) {
        super(R.layout.item_expiry_details_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpirydetailsDayInfo.DataBean.DetailsBean item) {
        helper.setText(R.id.name, item.getNames()+item.getTail());
        helper.setText(R.id.benjin, "本金:"+item.getFund()+"元");
        helper.setText(R.id.shouyi, "收益:"+item.getIncome()+"元");

        // Layout position counts header rows, so it equals the data size for the last data row
        // when exactly one header sits above the data; e.g. one header and 4 items give the last
        // item position 4.
        if (showBottomLine && helper.getLayoutPosition() == getData().size()) {
            helper.setGone(R.id.line, false);
            helper.setGone(R.id.lineBottom, true);
        } else {
            helper.setGone(R.id.line, true);
            helper.setGone(R.id.lineBottom, false);
        }

        // Each bind attaches a new listener, so a recycled row always refers to its current item.
        helper.getView(R.id.ll_item).setOnClickListener(new ExpiryDetailClickListener(this, item));
    }

    public void setShowBottomLine(boolean showBottomLine) {
        this.showBottomLine = showBottomLine;
    }
}
