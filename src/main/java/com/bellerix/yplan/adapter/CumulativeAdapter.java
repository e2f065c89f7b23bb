/*
 * Shows one row per cumulative-income entry with its day and total income, and makes the row's ll
 * container clickable through a listener holding this adapter and the entry.
 */
package com.bellerix.yplan.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellerix.yplan.R;
import com.bellerix.yplan.model.CumulativeInfo;

import java.util.List;

public class CumulativeAdapter extends BaseQuickAdapter<CumulativeInfo.ListBean, BaseViewHolder> {
    public CumulativeAdapter(@Nullable List<CumulativeInfo.ListBean> data) {
        super(R.layout.item_cumulative, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, CumulativeInfo.ListBean item) {
        helper.setText(R.id.time, item.getDay());
        helper.setText(R.id.found, item.getTotalIncome());
        // A fresh listener per bind keeps the click tied to the entry now bound to the row.
        helper.getView(R.id.ll).setOnClickListener(new CumulativeDayListener(this,item));//点击事件
    }
}
