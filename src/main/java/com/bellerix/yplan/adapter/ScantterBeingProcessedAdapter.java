/*
 * Binds position-dependent styling: the first row differs in the top line, and rows alternate
 * between two title views. It fills amount, buy time, state and term from the item.
 */
package com.bellerix.yplan.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellerix.yplan.R;
import com.bellerix.yplan.model.ScantterCreditorIteminfo;
import com.bellerix.yplan.utils.AddSymbolUtils;

import java.util.List;

/**
 * Binds in-progress scatter creditor rows. A row click goes to ScantterBeingProcessedListener with
 * the current item.
 */
public class ScantterBeingProcessedAdapter extends BaseQuickAdapter<ScantterCreditorIteminfo, BaseViewHolder> {

    public ScantterBeingProcessedAdapter(List<ScantterCreditorIteminfo> data) {
        super(R.layout.item_dingcun_purchased_dealing, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScantterCreditorIteminfo item) {

        // Only layout position 0 gets a different v_top_line visibility from every other row.
        if (helper.getLayoutPosition() == 0){
            helper.setGone(R.id.v_top_line, true);
        } else {
            helper.setGone(R.id.v_top_line, false);
        }
        helper.setText(R.id.dingcun_item_title_text, item.getName());
        helper.setText(R.id.dingcun_item_title_text_two, item.getName());
        // Both title views hold the same name; parity chooses which one is displayed. For example,
        // position 2 uses the first view and position 3 uses the second.
        if (helper.getLayoutPosition() % 2 == 0) {
            helper.setGone(R.id.dingcun_item_title_text, true);
            helper.setGone(R.id.dingcun_item_title_text_two, false);
        } else {
            helper.setGone(R.id.dingcun_item_title_text, false);
            helper.setGone(R.id.dingcun_item_title_text_two, true);
        }
        // The amount goes through AddSymbolUtils.addRMBSymbol before display.
        helper.setText(R.id.dingcun_item_copies_number, AddSymbolUtils.addRMBSymbol(item.getAmount()));
        helper.setText(R.id.dingcun_item_profit_number, item.getBuyTime());
        helper.setText(R.id.txt_status, item.getInvestState());
        helper.setText(R.id.dingcun_item_cycle, item.getDays());
        helper.setText(R.id.cycle_desc, "投资期限");

        // Repay status "1" gives iv_end_time one visibility; any other value, including null,
        // gives the other.
        if (TextUtils.equals(item.getRepaystatus(), "1")){
            helper.setGone(R.id.iv_end_time, true);
        }else {
            helper.setGone(R.id.iv_end_time,false);
        }
        helper.setGone(R.id.tag,false);
        // A new listener is created on each bind, so a recycled row always points at its current
        // item.
        helper.itemView.setOnClickListener(
                new ScantterBeingProcessedListener(this, item)
        );

    }

}
