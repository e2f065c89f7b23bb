/*
 * Binds each hot-point item into an item_discovery row; BaseQuickAdapter calls convert once per
 * bound position. convert loads the thumbnail, sets title, name and date text, and attaches a
 * listener holding this adapter and the item.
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

public class DiscoveryAdapter extends BaseQuickAdapter<DiscoveryInfo.HotPointInfo, BaseViewHolder> {
    public DiscoveryAdapter(@Nullable List<DiscoveryInfo.HotPointInfo> data) {
        super(R.layout.item_discovery, data);
    }

    /**
     * Glide ties the request to mContext and caches both source and transformed images on disk
     * (DiskCacheStrategy.ALL); tag is not read.
     */
    private void loadImage(String url, ImageView view, int tag) {
        Glide.with(mContext)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(view);
    }

    @Override
    protected void convert(BaseViewHolder holder, DiscoveryInfo.HotPointInfo info) {
        loadImage(info.getThumb(), holder.getView(R.id.iv_right), 4);
        holder.setText(R.id.tv_content, info.getTitle());
        holder.setText(R.id.tv_tag, info.getName());
        holder.setText(R.id.tv_time, info.getDate());
        holder.itemView.setOnClickListener(new HotPointClickListener(this, info));
    }
}
