/*
 * Shows one row per repayment period of a calculator result, copying the period number, principal,
 * earnings and total from each Refund entry.
 */
package com.bellerix.yplan.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellerix.yplan.R;
import com.bellerix.yplan.model.CalculatorInfo;

import java.util.List;

public class CalculatorAdapter extends BaseQuickAdapter<CalculatorInfo.Refund, BaseViewHolder> {

    public CalculatorAdapter(@Nullable List<CalculatorInfo.Refund> data) {
        super(R.layout.item_calculator_results,data);
    }

    /**
     * Each value is set exactly as given, with no formatting or units added.
     */
    @Override
    protected void convert(BaseViewHolder helper, CalculatorInfo.Refund item) {
        helper.setText(R.id.tv_number_of_periods,item.getCurStage());
        helper.setText(R.id.tv_principal,item.getFund());
        helper.setText(R.id.tv_earnings,item.getIncome());
        helper.setText(R.id.tv_total,item.getAllFund());
    }

}
