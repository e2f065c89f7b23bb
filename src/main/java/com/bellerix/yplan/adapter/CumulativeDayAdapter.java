/*
 * Shows one row per daily entry, with its follow text in the time view and its fund value in the
 * amount view; rows get no click handling.
 */
package com.bellerix.yplan.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellerix.yplan.R;
import com.bellerix.yplan.model.CumulativeDayInfo;

import java.util.List;

public class CumulativeDayAdapter extends BaseQuickAdapter<CumulativeDayInfo.ListBean, BaseViewHolder> {


    public CumulativeDayAdapter(@Nullable List<CumulativeDayInfo.ListBean> data) {
        super(R.layout.item_cumulativeday, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CumulativeDayInfo.ListBean item) {
        helper.setText(R.id.time, item.getFollow());
        // Concatenating with "" turns whatever getFund returns into a String for setText.
        helper.setText(R.id.found,"" + item.getFund());
    }
}
