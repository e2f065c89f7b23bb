/*
 * Binds frozen-fund records into the item_yesterday_income row layout, showing each record's name,
 * its fund amount and its time. Values reach the views unchanged apart from a yuan suffix on the
 * amount, e.g. fund "200" shows "200元".
 */
package com.bellerix.yplan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellerix.yplan.R;
import com.bellerix.yplan.model.FrozenFundRecordItemInfo;

import java.util.List;

public class FrozenFundAdapter extends BaseQuickAdapter<FrozenFundRecordItemInfo, BaseViewHolder> {

    public FrozenFundAdapter(List<FrozenFundRecordItemInfo> data) {
        super(R.layout.item_yesterday_income, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FrozenFundRecordItemInfo item) {
        helper.setText(R.id.yesterdayicome_item_title_text, item.getName());
        helper.setText(R.id.yesterdayicome_item_fund_text, item.getFund() + "元");
        helper.setText(R.id.yesterdayicome_item_time_text, item.getTime());
    }

}
