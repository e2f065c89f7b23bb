/*
 * Binds purchase records into rows of a timeline-style list. The first layout position hides the
 * top connector line, and the title goes into one of two TextViews depending on whether the layout
 * position is even or odd. Amount, creation time, state and cycle are copied as text. A tag image
 * is picked from the btools code, and an end-time icon is shown only when repaystatus is "1". Each
 * row's click goes to a BeingProcessedListener holding this adapter and the item.
 */
package com.bellerix.yplan.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellerix.yplan.R;
import com.bellerix.yplan.model.ScatterPurchaseProductItemRecordInfo;

import java.util.List;

public class BeingProcessedAdapter extends BaseQuickAdapter<ScatterPurchaseProductItemRecordInfo, BaseViewHolder> {
    boolean processing;


    public BeingProcessedAdapter(List<ScatterPurchaseProductItemRecordInfo> data, boolean processing) {
        super(R.layout.item_dingcun_purchased_dealing,data);
        this.processing=processing;
    }

    @Override
    protected void convert(BaseViewHolder helper,  ScatterPurchaseProductItemRecordInfo item) {
        if (helper.getLayoutPosition()==0){
            //第一条
            helper.setGone(R.id.v_top_line,true);
        }else{
            helper.setGone(R.id.v_top_line,false);
        }
        helper.setText(R.id.dingcun_item_title_text, item.getName())
        .setText(R.id.dingcun_item_title_text_two, item.getName());
        // Even layout positions show dingcun_item_title_text and odd ones show the _two variant,
        // so positions 0, 2, 4 use the first view and 1, 3, 5 the second.
        if(helper.getLayoutPosition()%2==0){
            helper.setGone(R.id.dingcun_item_title_text,true);
            helper.setGone(R.id.dingcun_item_title_text_two,false);
        }else{
            helper.setGone(R.id.dingcun_item_title_text,false);
            helper.setGone(R.id.dingcun_item_title_text_two,true);
        }
                // Strips every "¥" from the amount, so "¥1,000.00" is shown as "1,000.00".
                helper.setText(R.id.dingcun_item_copies_number, item.getAmount().replace("¥",""))
                .setText(R.id.dingcun_item_profit_number, item.getCreated())
                .setText(R.id.txt_status, item.getInvestState())
                .setText(R.id.dingcun_item_cycle, item.getInvestcycle())
                .setText(R.id.cycle_desc, "投资期限");

        // A switch on a String calls hashCode on it, so getBtools must not return null. Codes "1"
        // and "2" share the kuaitou tag, "3" uses zidong, and any other code hides the tag.
        switch (item.getBtools()) {
            case "1":
            case "2":
                helper.setImageResource(R.id.tag, R.mipmap.kuaitou);
                helper.setGone(R.id.tag, true);
                break;
            case "3":
                helper.setImageResource(R.id.tag, R.mipmap.zidong);
                helper.setGone(R.id.tag, true);
                break;
            default:
                helper.setGone(R.id.tag, false);
                break;
        }
        if (TextUtils.equals(item.getRepaystatus(), "1")) {
            helper.setGone(R.id.iv_end_time, true);
        } else {
            helper.setGone(R.id.iv_end_time, false);
        }



        helper.itemView.setOnClickListener(new BeingProcessedListener(this, item));
    }


}
