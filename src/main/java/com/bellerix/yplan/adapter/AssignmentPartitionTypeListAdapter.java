/*
 * Fills each transfer-listing row with the item's name, credit rating, rate texts, amounts in 元
 * and a remaining-period line. An extra label is shown only when lost_fund has text. Each row's
 * buy button gets an AssignmentItemClickListener holding this adapter and the row's item. The
 * BuyListener passed to setBuyListener is kept in a package-visible field.
 */
package com.bellerix.yplan.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellerix.yplan.R;
import com.bellerix.yplan.model.ScatterZrItemInfo;

import java.util.List;

public class AssignmentPartitionTypeListAdapter extends BaseQuickAdapter<ScatterZrItemInfo, BaseViewHolder> {



    public AssignmentPartitionTypeListAdapter(List<ScatterZrItemInfo> scatterZrItemInfoList){
        super(R.layout.item_transfer_zone_more,scatterZrItemInfoList);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScatterZrItemInfo item) {
        // The time line is built as "剩余" + period + a space + expire time + "到期", so a period of
        // "30天" gives "剩余30天 " followed by the expire time and "到期".
        helper.setText(R.id.zqzr_item_title_text, item.getName())
                .setText(R.id.creditRating,item.getCreditRating())//债权等级
                .setText(R.id.zqzr_buy_item_lilv_txt, item.getNew_apr())
                .setText(R.id.tv_add, item.getNew_apr_desc())
                .setText(R.id.zqzr_buy_item_copies_number, item.getNew_buyfund() + "元")
                .setText(R.id.zqzr_buy_item_profit_number, item.getNew_revenue()+ "元")
                .setText(R.id.zqzr_item_start_time_text, "剩余" + item.getResidual_period() + " " + item.getExpire_time() + "到期")
                .setText(R.id.new_apr_name, item.getNew_apr_name());

        //外部标签处理
        if(!TextUtils.isEmpty(item.getLost_fund())){
            // setGone with true makes the view visible and false sets it to GONE, so the label
            // takes no space when lost_fund is null or empty.
            helper.setGone(R.id.zqzr_item_username_text,true);
            helper.setText(R.id.zqzr_item_username_text,item.getLost_fund());
        }else{
            helper.setGone(R.id.zqzr_item_username_text,false);
        }

        helper.getView(R.id.zqzr_item_buy_txt).setOnClickListener(new AssignmentItemClickListener(this, item));
    }

    BuyListener buyListener;

    public void setBuyListener(BuyListener buyListener) {
        this.buyListener = buyListener;
    }

    public interface BuyListener {
        void onBuy(String productId);
    }


}
