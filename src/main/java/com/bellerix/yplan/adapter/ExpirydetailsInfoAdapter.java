/*
 * Binds expiry-detail rows into item_expiry_details_info and attaches an ExpiryDetailClickListener
 * to each row container. A row shows the name joined with its tail, and the principal and income,
 * each with a label and a yuan suffix. It matches ExpirydetailInfoAdapternew without the
 * bottom-line option.
 */
package com.bellerix.yplan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellerix.yplan.R;
import com.bellerix.yplan.model.ExpirydetailsDayInfo;

import java.util.List;

public class ExpirydetailsInfoAdapter extends BaseQuickAdapter<ExpirydetailsDayInfo.DataBean.DetailsBean, BaseViewHolder> {

    public ExpirydetailsInfoAdapter(List<ExpirydetailsDayInfo.DataBean.DetailsBean> data) {
        super(R.layout.item_expiry_details_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpirydetailsDayInfo.DataBean.DetailsBean item) {
        // Chaining works because each setText returns the same holder.
        helper
                .setText(R.id.name, item.getNames()+item.getTail())
                .setText(R.id.benjin, "本金:"+item.getFund()+"元")
                .setText(R.id.shouyi, "收益:"+item.getIncome()+"元");

        helper.getView(R.id.ll_item).setOnClickListener(new ExpiryDetailClickListener(this, item));
    }
}
