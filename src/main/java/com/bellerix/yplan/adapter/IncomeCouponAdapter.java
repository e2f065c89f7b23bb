/*
 * Binds coupon items into a list with a selection mark on each row. Selection lives in
 * selectedIdMap, keyed by coupon id and filled from the ids given at construction. convert reads
 * the map to pick the chosen or unchosen icon, and clearSelection empties it. Taps go to a
 * CouponClickListener built with this adapter and the row's item.
 */
package com.bellerix.yplan.adapter;

import android.text.TextUtils;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IncomeCouponAdapter  extends BaseQuickAdapter<ProductRedPacketInfo, IncomeCouponAdapter.RedPacketViewHolder> {

    RedPacketChooseActivity.IncomeCouponListener callback;
    private List<String> selectedIds;
    /**
     * Only the presence of a key is checked; the stored value 0 plays no part, and a missing key
     * means not selected.
     */
    Map<String, Integer> selectedIdMap;
    private IncomeCouponAdapter.RedPacketViewHolder holder;


    public IncomeCouponAdapter(int layoutResId, @Nullable List<ProductRedPacketInfo> data, RedPacketChooseActivity.IncomeCouponListener callback, List<String> selectedIds) {
        super(layoutResId, data);
        this.callback = callback;
        selectedIdMap = new HashMap<>();
        this.selectedIds = selectedIds;
        // Duplicate ids collapse into one key; selectedIds must not be null, since size() is
        // called on it here.
        for (int i = 0; i < selectedIds.size(); i++) {
            selectedIdMap.put(selectedIds.get(i), 0);
        }
    }

    /**
     * Drops every selection and redraws, so all rows show the unchosen icon; the selectedIds list
     * passed in is left unchanged.
     */
    public void clearSelection() {
        selectedIdMap.clear();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final IncomeCouponAdapter.RedPacketViewHolder helper, final ProductRedPacketInfo defaultPacketInfo) {
        // Always refers to the row bound most recently; the size and amount calls below go through
        // it and it is the same object as helper during this call.
        this.holder = helper;
        helper.setText(R.id.redpacket_choose_item_name, defaultPacketInfo.getRedpacketName())
                .setText(R.id.redpacket_choose_item_from_txt, "获得方式：" + defaultPacketInfo.getName())
                .setText(R.id.redpacket_choose_item_start_time, "有效期：" + defaultPacketInfo.getGetTime() + "至")
                .setText(R.id.redpacket_choose_item_endtime_txt, defaultPacketInfo.getUseFinishTime());
        // A non-empty description shows the remark view, otherwise it is hidden; setGone with
        // true makes it visible.
        if (!TextUtils.isEmpty(defaultPacketInfo.getDesc())) {
            helper.setGone(R.id.redpacket_choose_item_remark_txt, true)
                    .setText(R.id.redpacket_choose_item_remark_txt, defaultPacketInfo.getDesc());
        } else {
            helper.setGone(R.id.redpacket_choose_item_remark_txt, false);
        }

        // Shrinks the amount text as its length grows: more than 11 characters use 13sp, 10 to 11
        // use 15sp, 8 to 9 use 17sp, and 7 or fewer use 23sp. For example, a 9-character value
        // gets 17sp.
        if (defaultPacketInfo.getGiveValue().length() > 11) {
            holder.setNumTextSize(R.id.redpacket_choose_item_num, 13);
        } else if (defaultPacketInfo.getGiveValue().length() > 9) {
            holder.setNumTextSize(R.id.redpacket_choose_item_num, 15);
        } else if (defaultPacketInfo.getGiveValue().length() > 7) {
            holder.setNumTextSize(R.id.redpacket_choose_item_num, 17);
        } else {
            holder.setNumTextSize(R.id.redpacket_choose_item_num, 23);
        }
        holder.setText(R.id.redpacket_choose_item_num, defaultPacketInfo.getGiveValue())
                .setBackgroundRes(R.id.choose_pic, selectedIdMap.get(defaultPacketInfo.getId()) == null ? R.mipmap.redpacket_choose_cancel : R.mipmap.redpacket_choose_sure);
        helper.itemView.setOnClickListener(new CouponClickListener(this,defaultPacketInfo));
    }

    static class RedPacketViewHolder extends BaseViewHolder {
        public RedPacketViewHolder(View view) {
            super(view);
        }

        public BaseViewHolder setNumTextSize(@IdRes int idRes, int size) {
            TextView view = getView(idRes);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            return this;
        }
    }
}
