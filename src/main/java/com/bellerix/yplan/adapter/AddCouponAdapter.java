/*
 * Binds product red-packet entries into rows of a fixed layout. Each row gets the name, a "%"
 * symbol, the source and validity texts and the value. The row whose id equals selectedId gets the
 * chosen icon, and every other row gets the cancel icon. The selection lives only in selectedId,
 * which clearSelection changes before rebinding all rows. Each row's click goes to an
 * AddCouponClickListener built from this adapter and that row's item.
 */
package com.bellerix.yplan.adapter;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellerix.yplan.R;
import com.bellerix.yplan.activity.mine.RedPacketChooseActivity;
import com.bellerix.yplan.model.ProductRedPacketInfo;

import java.util.List;

public class AddCouponAdapter extends BaseQuickAdapter<ProductRedPacketInfo, AddCouponAdapter.CouponViewHolder> {
    /**
     * Compared with equals against each item's id while binding, so it must be non-null whenever
     * rows are bound.
     */
    String selectedId;

    RedPacketChooseActivity.AddCouponListener listener;

    public AddCouponAdapter(int layoutResId, @Nullable List<ProductRedPacketInfo> data
            , RedPacketChooseActivity.AddCouponListener listener, String selectedId) {
        super(R.layout.item_redpacket_choose_fast__add, data);
        this.listener = listener;

        this.selectedId = selectedId;
    }


    /**
     * Setting "-1" and calling notifyDataSetChanged rebinds every visible row, so any row whose id
     * is not "-1" switches to the cancel icon.
     */
    public void clearSelection() {
        selectedId = "-1";
        notifyDataSetChanged();
    }

    private CouponViewHolder currentHolder;

    @Override
    protected void convert(CouponViewHolder helper, ProductRedPacketInfo item) {
        currentHolder = helper;
        helper.setText(R.id.redpacket_choose_item_name, item.getRedpacketName())
                .setText(R.id.redpack_item_symbol, "%")
                .setText(R.id.redpacket_choose_item_from_txt, "获得方式：" + item.getName())
                .setText(R.id.redpacket_choose_item_start_time, "有效期：" + item.getGetTime() + "至")
                .setText(R.id.redpacket_choose_item_remark_txt, item.getDesc())
                .setText(R.id.redpacket_choose_item_endtime_txt, item.getUseFinishTime());
        currentHolder.setTextSizeSp(R.id.redpacket_choose_item_num, 26);
        helper.setText(R.id.redpacket_choose_item_num, item.getGiveValue());
        helper.setBackgroundRes(R.id.choose_pic, selectedId.equals(item.getId()) ? R.mipmap.redpacket_choose_sure : R.mipmap.redpacket_choose_cancel);

        // Setting a new listener on each bind replaces the one a recycled view carried, so a click
        // always refers to the item now shown.
        helper.itemView.setOnClickListener(new AddCouponClickListener(this, item));


    }

    static class CouponViewHolder extends BaseViewHolder {
        public CouponViewHolder(View view) {
            super(view);
        }

        /**
         * Uses COMPLEX_UNIT_SP so the size follows the user's font scale, and returns the holder
         * so calls can be chained.
         */
        public BaseViewHolder setTextSizeSp(@IdRes int viewId, int sizeSp) {
            TextView view = getView(viewId);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
            return this;
        }
    }
}
