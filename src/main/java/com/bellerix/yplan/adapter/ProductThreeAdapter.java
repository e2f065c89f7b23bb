/*
 * Renders the transfer-zone section list. convertHead shows each repay-type header with an
 * optional more link. convert casts item.t to ScatterZrItemInfo and fills the title, rating,
 * discounted rate, amounts and remaining term. Buy taps go to ProductThreeBuyListener and more
 * taps go to ProductThreeRepayListener; both are built with this adapter, whose
 * ProductThreeListener is set here.
 */
package com.bellerix.yplan.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellerix.yplan.R;
import com.bellerix.yplan.model.ScatterZrItemInfo;
import com.bellerix.yplan.model.TransferZoneInfo;

import java.util.List;

/**
 * 债券转让 item 的适配器
 */
public class ProductThreeAdapter extends BaseSectionQuickAdapter<TransferZoneInfo, BaseViewHolder> {

    public ProductThreeAdapter(List<TransferZoneInfo> list) {
        super(R.layout.item_transfer_zone,R.layout.item_transfer_zone_header,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransferZoneInfo item) {
        // The cast assumes every content entry wraps a ScatterZrItemInfo; any other payload throws
        // ClassCastException here.
        final ScatterZrItemInfo  zrInfo=(ScatterZrItemInfo)item.t;
        helper.setText(R.id.zqzr_item_title_text,zrInfo.getName()); //标题
        helper.setText(R.id.creditRating,zrInfo.getCreditRating());
        helper.setText(R.id.zqzr_buy_item_lilv_txt,zrInfo.getNew_apr());//折后年化
        helper.setText(R.id.tv_add,zrInfo.getNew_apr_desc());
        helper.setText(R.id.zqzr_buy_item_copies_number,zrInfo.getNew_buyfund()+"元"); //待收款
        helper.setText(R.id.zqzr_buy_item_profit_number,zrInfo.getNew_revenue()+"元"); //折让可赎回金额
        // Joins the residual period and the expiry time with a space, between the words 剩余 and 到期.
        helper.setText(R.id.zqzr_item_start_time_text,"剩余"+zrInfo.getResidual_period()+" "+zrInfo.getExpire_time()+"到期"); //折让剩余期限
        helper.setText(R.id.new_apr_name,zrInfo.getNew_apr_name());
        // The lost-fund line shows only for non-empty text. Otherwise it is hidden, so a recycled
        // row does not keep it.
        if(!TextUtils.isEmpty(zrInfo.getLost_fund())){
            helper.setGone(R.id.zqzr_item_username_text,true);
            helper.setText(R.id.zqzr_item_username_text,zrInfo.getLost_fund());
        }else{
            helper.setGone(R.id.zqzr_item_username_text,false);
        }
       helper.getView(R.id.zqzr_item_buy_txt).setOnClickListener(new ProductThreeBuyListener(this,zrInfo));

    }

    @Override
    protected void convertHead(BaseViewHolder helper, TransferZoneInfo item) {

        helper.setText(R.id.tv_item_time_horizon_title,item.getRepaytypaName());
        // The more link shows only when ismore is "1", but its listener is attached either way.
        helper.setGone(R.id.ll_more,TextUtils.equals(item.getIsmore(),"1"));

        helper.getView(R.id.ll_more).setOnClickListener(new ProductThreeRepayListener(this,item));

    }

    ProductThreeListener listener;
    public void setListener(ProductThreeListener listener) {
        this.listener=listener;
    }

    /**
     * onBuyTransfer takes a transfer id; onShowMoreTransfers takes a repay type and its display
     * name.
     */
    public interface ProductThreeListener{
        void onBuyTransfer(String transferId);
        void onShowMoreTransfers(String repayType,String repayTypeName);

    }
}
