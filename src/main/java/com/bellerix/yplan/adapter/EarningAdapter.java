/*
 * Renders an earnings schedule as a two-level list. Type 0 rows show one ScatterEarningsItem:
 * income, refund time, principal, settlement state, hint texts and an overdue notice. Type 1 rows
 * show a ScatterEarningsSubsetItem as a two-column grid of its income entries through the inner
 * IncomeDetailAdapter. A type 0 row gets an EarningItemClickListener only when its first sub-item
 * has more than one income entry, and the item's expanded flag picks the arrow icon and which
 * dividers show. Each bind is wrapped so an exception is printed and reported to Bugly rather than
 * thrown.
 */
package com.bellerix.yplan.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tencent.bugly.crashreport.CrashReport;
import com.bellerix.yplan.R;
import com.bellerix.yplan.model.ScatterEarningsItem;
import com.bellerix.yplan.model.ScatterEarningsSubsetItem;

import java.util.List;

public class EarningAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public EarningAdapter(List<MultiItemEntity> data) {
        super(data);
        // These type numbers must match what each item's getItemType returns: 0 for the parent row
        // layout, 1 for the child grid layout.
        addItemType(0, R.layout.item_credior_earning_detail);
        addItemType(1, R.layout.item_earning_detail_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MultiItemEntity item) {
        try {
            // The view type decides which cast is made; an item class that does not match its type
            // number throws ClassCastException, which the catch below reports.
            switch (helper.getItemViewType()) {
                case 0:
                    final ScatterEarningsItem scatterEarningsItem = (ScatterEarningsItem)item;
                    helper.setText(R.id.earning_number, "收益 " + scatterEarningsItem.getIncome());
                    helper.setText(R.id.rebate_date, scatterEarningsItem.getRefundTime());
                    helper.setText(R.id.fund, "本金 " + scatterEarningsItem.getFund());
                    // Only state "1" counts as settled; any other value, null included, gets the
                    // unsettled style.
                    if ("1".equals(scatterEarningsItem.getState())) {
                        helper.setBackgroundRes(R.id.status, R.drawable.earnings_details_blue);
                        helper.setText(R.id.status, "已结算");
                        helper.setTextColor(R.id.status, Color.parseColor("#4A90E2"));
                    } else {
                        helper.setBackgroundRes(R.id.status, R.drawable.earnings_details_red);
                        helper.setTextColor(R.id.status, Color.parseColor("#FF4747"));
                        helper.setText(R.id.status, "未结算");
                    }
                    // In this library setGone(id, true) makes the view visible and false sets it
                    // to GONE, so the prepayment icon shows only when the repay status is "1".
                    if(TextUtils.equals(scatterEarningsItem.getRepayStatus(), "1")){
                        helper.setGone(R.id.iv_prepayment, true);
                    }else{
                        helper.setGone(R.id.iv_prepayment, false);
                    }
                    // Each hint line shows only when its text is non-empty, and its text is set
                    // only in that case.
                    if (!TextUtils.isEmpty(scatterEarningsItem.getFundStr())) {
                        helper.setGone(R.id.fund_hiht, true);
                        helper.setText(R.id.fund_hiht, scatterEarningsItem.getFundStr());
                    } else {
                        helper.setGone(R.id.fund_hiht, false);
                    }
                    if (!TextUtils.isEmpty(scatterEarningsItem.getIncomeStr())) {
                        helper.setGone(R.id.earning_number_hiht, true);
                        helper.setText(R.id.earning_number_hiht, scatterEarningsItem.getIncomeStr());
                    } else {
                        helper.setGone(R.id.earning_number_hiht, false);
                    }
                    // The arrow and click handler need a non-empty sub-item list whose first entry
                    // holds at least two income entries. With one entry there is no arrow, and the
                    // listener is cleared so a recycled row keeps no earlier handler.
                    if (scatterEarningsItem.getSubItems() != null && scatterEarningsItem.getSubItems().size() > 0 && scatterEarningsItem.getSubItems().get(0).getIncomeLists() != null && scatterEarningsItem.getSubItems().get(0).getIncomeLists().size() > 1) {
                        helper.setGone(R.id.iv_arrows, true);
                        helper.itemView.setOnClickListener(new EarningItemClickListener(this, helper, scatterEarningsItem));
                    } else {
                        helper.setGone(R.id.iv_arrows, false);
                        helper.itemView.setOnClickListener(null);
                    }
                    // Expanded rows hide all three bottom separators. Collapsed rows show the
                    // default line plus the empty spacer when both hints are empty, and only the
                    // 15dp line when either hint is present.
                    if (((ScatterEarningsItem)item).isExpanded()) {
                        helper.setImageResource(R.id.iv_arrows, R.mipmap.huankuan_up);
                        helper.setGone(R.id.v_bottom_line_default, false);
                        helper.setGone(R.id.v_bottom_line_15dp, false);
                        helper.setGone(R.id.v_empty, false);
                    } else {
                        helper.setImageResource(R.id.iv_arrows, R.mipmap.huankuan_down);
                        if(TextUtils.isEmpty(scatterEarningsItem.getFundStr()) && TextUtils.isEmpty(scatterEarningsItem.getIncomeStr())){
                            helper.setGone(R.id.v_bottom_line_default, true);
                            helper.setGone(R.id.v_bottom_line_15dp, false);
                            helper.setGone(R.id.v_empty, true);
                        }else{
                            helper.setGone(R.id.v_bottom_line_default, false);
                            helper.setGone(R.id.v_bottom_line_15dp, true);
                            helper.setGone(R.id.v_empty, false);
                        }
                    }

                    // The overdue group and its message show only when the over flag is exactly
                    // "1".
                    if (TextUtils.equals(scatterEarningsItem.getOverFlag(), "1")) {
                        helper.setGone(R.id.groupYuQi, true);
                        helper.setText(R.id.tvYuQiMsg, scatterEarningsItem.getOverStr());
                    } else {
                        helper.setGone(R.id.groupYuQi, false);
                    }
                    break;
                case 1:
                    // Each bind creates a new inner adapter and a new two-column GridLayoutManager
                    // for the nested RecyclerView.
                    IncomeDetailAdapter adapter = new IncomeDetailAdapter(((ScatterEarningsSubsetItem)item).getIncomeLists());
                    ((RecyclerView)helper.getView(R.id.recycler_view)).setLayoutManager(new GridLayoutManager(mContext, 2));
                    ((RecyclerView)helper.getView(R.id.recycler_view)).setAdapter(adapter);
                    break;
                default:
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Binds one income entry per grid cell as its content type and value joined by a space, e.g.
     * "A" and "B" give "A B".
     */
    private class IncomeDetailAdapter extends BaseQuickAdapter<ScatterEarningsItem.IncomeList, BaseViewHolder> {

        public IncomeDetailAdapter(List<ScatterEarningsItem.IncomeList> data) {
            super(R.layout.item_earning_details, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ScatterEarningsItem.IncomeList item) {
            try {
                // The cell layout's root must itself be a TextView; any other root makes this cast
                // throw, and the catch reports it.
                TextView textView = (TextView) helper.itemView;
                textView.setText(item.getContentType() + " " + item.getContentValue());
            }catch (Exception e){
                e.printStackTrace();
                CrashReport.postCatchedException(e);
            }
        }
    }

}
