/*
 * Binds one purchased-product record per row of a RecyclerView list, using the
 * item_scantrr_purchased_product layout for every row. BaseQuickAdapter calls convert for each
 * row. It sets icons and captions from the record's status, alternates between two title views by
 * row position and formats the rate. It also picks a tag image from the bidding tool code and
 * attaches a ScatterRecordClickListener that holds this adapter and the record. Most visibility
 * choices set both the shown and hidden case on every bind, because recycled rows would otherwise
 * keep the state of an earlier record.
 */
package com.bellerix.yplan.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellerix.yplan.R;
import com.bellerix.yplan.model.ScatterPurchaseProductItemRecordInfo;
import com.bellerix.yplan.utils.AddSymbolUtils;

import java.util.List;

public class HavePurchasedAdapter extends BaseQuickAdapter<ScatterPurchaseProductItemRecordInfo, BaseViewHolder> {

    /**
     * The data list goes to BaseQuickAdapter together with the single row layout that every item
     * uses.
     */
    public HavePurchasedAdapter(List<ScatterPurchaseProductItemRecordInfo> data){
        super(R.layout.item_scantrr_purchased_product,data);
    }
    @Override
    protected void convert(BaseViewHolder helper, ScatterPurchaseProductItemRecordInfo item){
        // In this library version, setGone(id, true) makes the view visible and false hides it, so
        // the top line shows only on the row at layout position 0.
        if (helper.getLayoutPosition() == 0){
            helper.setGone(R.id.v_top_line,true);
        }else {
            helper.setGone(R.id.v_top_line,false);
        }
        // The expiry label text is placed directly before the expiry time, with no separator added
        // here.
        helper.setText(R.id.dingcun_item_end_time_text,item.getExpireTimeStr()+item.getExpireTime());
        // Status "0" and "3" use the in-investment captions (expected income, amount invested),
        // and "3" also shows zrz_icon. Status "2" and "4" use the received-income and
        // invested-amount captions; "4" also shows yrz_icon and labels the term as holding time.
        // Any other status changes none of these views.
        if(TextUtils.equals(item.getStatus(),"0")){
            helper.setGone(R.id.zrz_icon,false);
            helper.setGone(R.id.yrz_icon,false);
            helper.setText(R.id.copies_desc,"投资期限");
            helper.setText(R.id.dingcun_item_profit_title,"预期收益(元)");
            helper.setText(R.id.zaitou_desc,"在投金额(元)");

        }else if(TextUtils.equals(item.getStatus(),"2")){
            helper.setGone(R.id.zrz_icon,false);
            helper.setGone(R.id.yrz_icon,false);
            helper.setText(R.id.copies_desc,"投资期限");
            helper.setText(R.id.dingcun_item_profit_title,"到账收益(元)");
            helper.setText(R.id.zaitou_desc,"投资金额(元)");

        }else if(TextUtils.equals(item.getStatus(),"3")){
            helper.setGone(R.id.zrz_icon,true);
            helper.setGone(R.id.yrz_icon,false);
            helper.setText(R.id.copies_desc,"投资期限");
            helper.setText(R.id.dingcun_item_profit_title,"预期收益(元)");
            helper.setText(R.id.zaitou_desc,"在投金额(元)");

        }else if(TextUtils.equals(item.getStatus(),"4")){

            helper.setGone(R.id.zrz_icon,false);
            helper.setGone(R.id.yrz_icon,true);
            helper.setText(R.id.copies_desc,"持有时间");
            helper.setText(R.id.dingcun_item_profit_title,"到账收益(元)");
            helper.setText(R.id.zaitou_desc,"投资金额(元)");
        }
        helper.setGone(R.id.recast_icon,false);//复投的按钮
        helper.setText(R.id.dingcun_item_title_text,item.getName());
        //二行显示

        helper.setText(R.id.dingcun_item_title_text_two,item.getName());
        // Both title views get the name, but only one is shown: even positions show the first, odd
        // positions the second. For example, row 3 gives 3 % 2 == 1 and shows
        // dingcun_item_title_text_two.
        if (helper.getLayoutPosition() % 2 == 0){
            helper.setGone(R.id.dingcun_item_title_text,true);
            helper.setGone(R.id.dingcun_item_title_text_two,false);
        }else {
            helper.setGone(R.id.dingcun_item_title_text,false);
            helper.setGone(R.id.dingcun_item_title_text_two,true);
        }


        // TextUtils.isEmpty is true for null or "", so a record without a rate hides the rate text
        // instead of showing a bare percent sign.
        if (TextUtils.isEmpty(item.getInterestrate())){

            helper.setGone(R.id.residuedays_txt,false);
        }else {

            helper.setGone(R.id.residuedays_txt,true);
            helper.setText(R.id.residuedays_txt, AddSymbolUtils.addPerCentSymbol(item.getInterestrate()));
        }
        // Calling equals on the literal keeps a null flag from throwing and treats it as not new.
        if ("2".equals(item.getIsnew())){//是否是新手标
            helper.setGone(R.id.xs_icon,true);
        }else {
            helper.setGone(R.id.xs_icon,false);
        }



        // Only "1" shows zr_icon and only "0" hides it; any other value leaves its current
        // visibility.
        if ("1".equals(item.getTransCount())){
            helper.setGone(R.id.zr_icon,true);
        }else if ("0".equals(item.getTransCount())){
            helper.setGone(R.id.zr_icon,false);
        }


        helper.setText(R.id.dingcun_item_copies_number,item.getAmount());
        helper.setText(R.id.dingcun_item_start_time_text,"投资时间:"+item.getCreated());
        helper.setText(R.id.dingcun_item_copies_datas,item.getInvestcycle());
        helper.setText(R.id.dingcun_item_profit_number,item.getPredictIncome());
        // A new listener is built on each bind so it refers to the record now shown in this row.
        helper.itemView.setOnClickListener(new ScatterRecordClickListener(this,item));
        // Codes "1" and "2" both show the kuaitou image, "3" shows zidong, and any other code
        // hides the tag view.
        switch (item.getBtools()) {
            case "1"://快投
                helper.setImageResource(R.id.tag, R.mipmap.kuaitou);
                helper.setGone(R.id.tag,true);
                break;
            case "2":
                helper.setImageResource(R.id.tag, R.mipmap.kuaitou);
                helper.setGone(R.id.tag,true);
                break;
            case "3"://自动投标
                helper.setImageResource(R.id.tag, R.mipmap.zidong);
                helper.setGone(R.id.tag,true);
                break;
            default://其他
                helper.setGone(R.id.tag,false);
                break;
        }
        // The end-time icon is hidden for every row.
        helper.setGone(R.id.iv_end_time,false);
        // Only an overFlag of "1" shows the overdue group and fills its message text.
        if (TextUtils.equals(item.getOverFlag(),"1")){
            helper.setGone(R.id.groupYuQi,true);
            helper.setText(R.id.ivYuQiMsg, item.getOverStr());
        }else {
            helper.setGone(R.id.groupYuQi,false);
        }
    }
}
