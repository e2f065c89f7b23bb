/*
 * Lists earnings entries, one row each, showing income, refund date and a settlement label.
 */
package com.bellerix.yplan.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellerix.yplan.R;
import com.bellerix.yplan.model.ScatterEarningsItem;

import java.util.List;

public class CrediorEarningAdapter extends BaseQuickAdapter<ScatterEarningsItem, BaseViewHolder> {

    public CrediorEarningAdapter(@Nullable List<ScatterEarningsItem> data) {
        super(R.layout.item_dingcun_earning_detail, data);
    }

    /**
     * A state of "1" reads "已结算" (settled). Any other state reads "未结算" (unsettled), null
     * included, since TextUtils.equals accepts null.
     */
    @Override
    protected void convert(BaseViewHolder helper, ScatterEarningsItem item) {
        helper.setText(R.id.earning_number, item.getIncome())
                .setText(R.id.rebate_date, item.getRefundTime())
                .setText(R.id.status, TextUtils.equals("1", item.getState()) ? "已结算" : "未结算");
    }
}
