/*
 * Binds purchased creditor records to rows of a BaseQuickAdapter list. For each row, convert picks
 * labels, the two status icons and the end-time text from the item's status string. It then fills
 * the shared amount, rate, date and title fields and attaches a click listener built from this
 * adapter and the item. Statuses with no branch leave labels and icons as the layout or an earlier
 * bind of the recycled holder left them.
 */
package com.bellerix.yplan.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellerix.yplan.R;
import com.bellerix.yplan.model.ScantterCreditorIteminfo;
import com.bellerix.yplan.utils.AddSymbolUtils;

import java.util.List;

public class CreditorRecordPurchasedListAdapter extends BaseQuickAdapter<ScantterCreditorIteminfo, BaseViewHolder> {

    public CreditorRecordPurchasedListAdapter(List<ScantterCreditorIteminfo> data) {
        super(R.layout.item_creditor_purchased_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScantterCreditorIteminfo item) {

        // setGone takes the visible state here, so the top divider shows only on the row at layout
        // position 0.
        if (helper.getLayoutPosition() == 0) {
            helper.setGone(R.id.v_top_line,true);
        } else {
            helper.setGone(R.id.v_top_line,false);
        }
        // Statuses "2", "3" and "4" overwrite this text with their own prefix, so only "0" and
        // unmatched statuses keep the description joined to the time.
        helper.setText(R.id.dingcun_item_end_time_text, item.getExpireTimeDesc() + item.getExpTime());
        //zhuanrangzhong  yizhuanrang
        if (TextUtils.equals(item.getStatus(), "0")) {
            helper.setGone(R.id.zrz_icon, false);
            helper.setGone(R.id.yrz_icon, false);
            helper.setText(R.id.copies_desc, "投资期限");
            helper.setText(R.id.dingcun_item_profit_title, "预期收益(元)");
            helper.setText(R.id.dingcun_item_copies_number_title, "在投金额(元)");
        }else if(TextUtils.equals(item.getStatus(), "2")){
            helper.setGone(R.id.zrz_icon, false);
            helper.setGone(R.id.yrz_icon, false);
            helper.setText(R.id.copies_desc, "投资期限");
            helper.setText(R.id.dingcun_item_profit_title, "到账收益(元)");
            helper.setText(R.id.dingcun_item_end_time_text, "到期时间:" + item.getExpTime());
            helper.setText(R.id.dingcun_item_copies_number_title, "投资金额(元)");
        } else if(TextUtils.equals(item.getStatus(), "3")){
            helper.setGone(R.id.zrz_icon, true);
            helper.setGone(R.id.yrz_icon, false);
            helper.setText(R.id.copies_desc, "投资期限");
            helper.setText(R.id.dingcun_item_profit_title, "预期收益(元)");
            helper.setText(R.id.dingcun_item_end_time_text, "到期时间:" + item.getExpTime());
            helper.setText(R.id.dingcun_item_copies_number_title, "在投金额(元)");
        } else if(TextUtils.equals(item.getStatus(), "4")){
            helper.setGone(R.id.zrz_icon, false);
            helper.setGone(R.id.yrz_icon, true);
            helper.setText(R.id.copies_desc, "持有时间");
            helper.setText(R.id.dingcun_item_profit_title, "到账收益(元)");
            helper.setText(R.id.dingcun_item_end_time_text, "转让时间:" + item.getExpTime());
            helper.setText(R.id.dingcun_item_copies_number_title, "投资金额(元)");
        }
        helper.setText(R.id.dingcun_item_title_text, item.getName());
        helper.setText(R.id.dingcun_item_title_text_two, item.getName());
        // Both title views hold the name, but even positions show the first and odd ones the
        // second, e.g. row 1 uses dingcun_item_title_text_two.
        if(helper.getLayoutPosition()%2==0){
            helper.setGone(R.id.dingcun_item_title_text, true);
            helper.setGone(R.id.dingcun_item_title_text_two, false);
        }else {
            helper.setGone(R.id.dingcun_item_title_text, false);
            helper.setGone(R.id.dingcun_item_title_text_two, true);
        }
        helper.setText(R.id.residuedays_txt, "实际回报率"+AddSymbolUtils.addPerCentSymbol(item.getApr()));
        helper.setText(R.id.dingcun_item_copies_number, item.getAmount());
        helper.setText(R.id.dingcun_item_start_time_text, "投资时间:" + item.getBuyTime());
        helper.setText(R.id.dingcun_item_copies_datas, item.getDays());
        helper.setText(R.id.dingcun_item_profit_number, item.getIncome());
        // A new listener is made on every bind, so a click carries the item now bound to this
        // recycled row.
        helper.itemView.setOnClickListener(new CreditorRecordListener(this,item));
        helper.setGone(R.id.tag, false);
        helper.setGone(R.id.iv_end_time, false);
    }

}
