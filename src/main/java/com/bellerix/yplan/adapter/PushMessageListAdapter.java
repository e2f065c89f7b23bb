/*
 * Binds PushMessageListBean.ListBean rows into a layout chosen by the caller, which must contain
 * R.id.title and R.id.txt. Each row shows the message title and content, and a tap goes to a
 * PushMessageClickListener for that item.
 */
package com.bellerix.yplan.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellerix.yplan.R;
import com.bellerix.yplan.model.PushMessageListBean;

import java.util.List;

public class PushMessageListAdapter extends BaseQuickAdapter<PushMessageListBean.ListBean, BaseViewHolder> {
    public PushMessageListAdapter(int layoutResId, @Nullable List<PushMessageListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PushMessageListBean.ListBean item) {

        helper.setText(R.id.title,item.getTitle().toString())
                .setText(R.id.txt,item.getContent());

        // A new listener is set on each bind, so a recycled row always points at its current
        // message.
        helper.itemView.setOnClickListener(new PushMessageClickListener(this,item));

    }
}
