/*
 * Shows article entries with a date, a title and a thumbnail. Each row opens through an
 * ArticleItemClickListener that receives this adapter and the row's item.
 */
package com.bellerix.yplan.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellerix.yplan.R;
import com.bellerix.yplan.model.InformationBean;

import java.util.List;

public class InformationAreaAdapter extends BaseQuickAdapter<InformationBean.WordListBean, BaseViewHolder> {
    public InformationAreaAdapter(List<InformationBean.WordListBean> data) {
        super(R.layout.item_information_area, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, InformationBean.WordListBean item) {

        holder.setText(R.id.time, item.getDate())
                .setText(R.id.content, item.getTitle());

        ImageView iv = holder.getView(R.id.iv);
        // Loads the thumbnail into the row's image view, with Glide's RoundedCorners transform
        // rounding its corners by a 20-pixel radius.
        Glide.with(mContext).load(item.getThumb())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)))//圆角
                .into(iv);
        holder.itemView.setOnClickListener(new ArticleItemClickListener(this, item));
    }
}
