/*
 * Binds message items to rows showing title, content and creation time, plus an icon chosen from
 * the item's status.
 */
package com.bellerix.yplan.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellerix.yplan.R;
import com.bellerix.yplan.model.InteractionMessageListBean;

import java.util.List;

public class InteractionMessageListAdapter extends BaseQuickAdapter<InteractionMessageListBean.ListBean, BaseViewHolder> {


    public InteractionMessageListAdapter(int layoutResId, @Nullable List<InteractionMessageListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InteractionMessageListBean.ListBean item) {
        helper.setText(R.id.title, item.getTitle())
                .setText(R.id.txt, item.getContent())
                .setText(R.id.time, item.getCreatetime());
        // A status of "0" shows ic_message_close and any other value shows ic_message_open; a null
        // status would throw here, since equals is called on it.
        helper.setImageResource(R.id.icon, item.getStatus().equals("0") ? R.mipmap.ic_message_close : R.mipmap.ic_message_open);
    }
}
