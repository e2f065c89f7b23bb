/*
 * Binds deposit account collection entries to rows of a BaseQuickAdapter list. convert copies
 * name, amounts, count, dates and status name straight from the item, then uses the status string
 * to choose between two label sets. Status "0" shows a carry-over amount line and the first set,
 * and any other status hides that line and uses the second.
 */
package com.bellerix.yplan.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellerix.yplan.R;
import com.bellerix.yplan.model.DepositAccountCollectionInfo;

import java.util.List;

public class CreditorRecordPurchasedSetAdapter extends BaseQuickAdapter<DepositAccountCollectionInfo.ListBean, BaseViewHolder> {

    public CreditorRecordPurchasedSetAdapter(List<DepositAccountCollectionInfo.ListBean> datas) {
        super(R.layout.item_creditor_purchased_product_set_in_the_hold, datas);
    }


    @Override
    protected void convert(BaseViewHolder helper, DepositAccountCollectionInfo.ListBean item) {
        // Only the first row by layout position shows the top divider line, since setGone's flag
        // is the visible state.
        if (helper.getLayoutPosition() == 0) {
            helper.setGone(R.id.v_line_top,true);
        } else {
            helper.setGone(R.id.v_line_top,false);
        }
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_for_the_amount, item.getLeftAmount());
        helper.setText(R.id.tv_money_two_content, item.getMiddleAmount());
        helper.setText(R.id.tv_money_three_number, item.getCount());

        helper.setText(R.id.tv_time_one_content, item.getRuaDate());
        helper.setText(R.id.tv_time_two_content, item.getExpireDate());
        helper.setText(R.id.tv_right_bottom_btn, item.getStatusName());
        if (TextUtils.equals(item.getStatus(), "0")) {
            // Shown with the item's amount appended to its label; hidden for every other status so
            // a recycled row does not keep it.
            helper.setGone(R.id.tv_right_top_content, true);
            helper.setText(R.id.tv_right_top_content, "结转金额"+item.getAmount());
        } else {
            helper.setGone(R.id.tv_right_top_content, false);
        }
        if (TextUtils.equals(item.getStatus(), "0")) {
            helper.setText(R.id.tv_money_one_hiht, "在投金额(元)");
            helper.setText(R.id.tv_money_two_hiht, "待收收益(元)");
            helper.setText(R.id.tv_money_three_hiht, "在投债权");
        } else {
            helper.setText(R.id.tv_money_one_hiht, "结转金额(元)");
            helper.setText(R.id.tv_money_two_hiht, "已收收益(元)");
            helper.setText(R.id.tv_money_three_hiht, "匹配债权");
        }

    }
}
