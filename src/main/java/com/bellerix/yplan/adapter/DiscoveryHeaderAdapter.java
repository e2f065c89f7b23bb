/*
 * Binds zone items into item_discovery_header rows. Each row gets a Glide-loaded thumbnail,
 * divider views toggled by the row's place in the list, and a click listener holding this adapter
 * and the item.
 */
package com.bellerix.yplan.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellerix.yplan.R;
import com.bellerix.yplan.model.DiscoveryInfo;

import java.util.List;

public class DiscoveryHeaderAdapter extends BaseQuickAdapter<DiscoveryInfo.HotPointZoneListBean, BaseViewHolder> {
    public DiscoveryHeaderAdapter(@Nullable List<DiscoveryInfo.HotPointZoneListBean> data) {
        super(R.layout.item_discovery_header, data);
    }

    private void loadImage(String url, ImageView view, int tag) {
        Glide.with(mContext)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(view);
    }

    @Override
    protected void convert(BaseViewHolder holder, DiscoveryInfo.HotPointZoneListBean bean) {
        // Toggles v_first by whether the row is first, and v_second/v_third in opposite states by
        // whether it is last. With three items, only position 0 passes true for v_first, and only
        // position 2 passes false for v_second and true for v_third.
        if (holder.getLayoutPosition() == 0) {
            holder.setGone(R.id.v_first, true);
        } else {
            holder.setGone(R.id.v_first, false);
        }
        // Comparing layout position with getData().size() - 1 assumes layout positions equal data
        // indexes, that is, no header views on this adapter.
        if (holder.getLayoutPosition() == getData().size() - 1) {
            holder.setGone(R.id.v_second, false);
            holder.setGone(R.id.v_third, true);
        } else {
            holder.setGone(R.id.v_second, true);
            holder.setGone(R.id.v_third, false);
        }

        loadImage(bean.getThumb(), holder.getView(R.id.iv), 4);

        holder.itemView.setOnClickListener(new DiscoveryZoneClickListener(this, bean));
    }
}
