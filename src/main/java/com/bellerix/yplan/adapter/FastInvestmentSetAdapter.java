/*
 * Binds fast-investment plan cards from FastCollectionPageInfo.ListBean. The zone name, amounts,
 * matched count, dates and rate come straight from the item, while the status code chooses the
 * caption texts and the status button label. Reservation and overdue flags show or hide their
 * views; setGone with true shows a view and false sets it to GONE.
 */
package com.bellerix.yplan.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellerix.yplan.R;
import com.bellerix.yplan.model.FastCollectionPageInfo;

import java.util.List;

public class FastInvestmentSetAdapter extends BaseQuickAdapter<FastCollectionPageInfo.ListBean, BaseViewHolder> {


    public FastInvestmentSetAdapter(List<FastCollectionPageInfo.ListBean> data) {
        super(R.layout.item_fast_investment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FastCollectionPageInfo.ListBean item) {
        // Only the row at layout position 0 shows the top divider.
        if(helper.getLayoutPosition() == 0){
            helper.setGone(R.id.v_line_top, true);
        }else{
            helper.setGone(R.id.v_line_top, false);
        }
        helper.setText(R.id.tv_title, item.getZoneName());
        helper.setText(R.id.tv_money_one_content, item.getInvestAmount());
        helper.setText(R.id.tv_money_two_content, item.getMiddleAmount());
        helper.setText(R.id.tv_money_three_number, item.getCount());
        helper.setText(R.id.tv_time_one_content, item.getInvestDate());
        helper.setText(R.id.tv_time_two_content, item.getExpireDate());
        helper.setText(R.id.tv_right_top_content, item.getApr());
        // The reservation marker shows only when bespoke equals "1".
        if(TextUtils.equals(item.getBespoke(), "1")){
            helper.setGone(R.id.isbespoke, true);
        }else{
            helper.setGone(R.id.isbespoke, false);
        }
        // Statuses "1", "2" and "3" each set captions for the first two amounts, the count, the
        // second date and the button. For example, status "2" captions the amounts as
        // in-investment and receivable income and labels the button as holding.
        if(TextUtils.equals("1", item.getStatus())){
            helper.setText(R.id.tv_money_one_hiht, "申请投资(元)");
            helper.setText(R.id.tv_money_two_hiht, "在投金额(元)");
            helper.setText(R.id.tv_money_three_hiht, "匹配散标");
            helper.setText(R.id.tv_time_two_hiht, "预计到期:");
            helper.setText(R.id.tv_right_bottom_btn, "匹配中");
        }else if(TextUtils.equals("2", item.getStatus())){
            helper.setText(R.id.tv_money_one_hiht, "在投金额(元)");
            helper.setText(R.id.tv_money_two_hiht, "待收收益(元)");
            helper.setText(R.id.tv_money_three_hiht, "在投散标");
            helper.setText(R.id.tv_time_two_hiht, "最晚到期:");
            helper.setText(R.id.tv_right_bottom_btn, "持有中");
        }else if(TextUtils.equals("3", item.getStatus())){
            helper.setText(R.id.tv_money_one_hiht, "成功投资(元)");
            helper.setText(R.id.tv_money_two_hiht, "已收收益(元)");
            helper.setText(R.id.tv_money_three_hiht, "匹配散标");
            helper.setText(R.id.tv_time_two_hiht, "结束时间:");
            helper.setText(R.id.tv_right_bottom_btn, "全部结束");
        }
        // The overdue group appears only for over flag "1", and its message is set only in that
        // case.
        if(TextUtils.equals(item.getOverFlag(), "1")){
            helper.setGone(R.id.groupYuQi, true);
            helper.setText(R.id.ivYuQiMsg,item.getOverStr());
        }else{
            helper.setGone(R.id.groupYuQi, false);
        }
    }
}
