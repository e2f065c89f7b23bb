/*
 * Binds each UserMessage to a row showing its title and time, and gives the row a click listener
 * that holds that message.
 */
package com.bellerix.yplan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellerix.yplan.R;
import com.bellerix.yplan.model.UserMessage;

import java.util.List;

/**
 * 历史公告列表适配器，点击条目打开消息详情
 */
public class UserMessageRecordAdapter extends BaseQuickAdapter<UserMessage, BaseViewHolder> {

    public UserMessageRecordAdapter(List<UserMessage> data) {
        super(R.layout.item_user_message_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserMessage item) {
        helper.setText(R.id.tv_message_title, item.getTitle())
                .setText(R.id.tv_message_time, item.getTime());
        // Set on every bind, so a recycled row's listener carries the message it shows now and not
        // an earlier one.
        helper.itemView.setOnClickListener(new MessageRecordClickListener(this, item));
    }
}
