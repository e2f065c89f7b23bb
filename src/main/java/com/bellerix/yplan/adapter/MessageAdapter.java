/*
 * Binds each TweetMessage_message into an item_tweetmessage_message row through BaseQuickAdapter,
 * which calls convert for each row it shows. The content view holds the creation time, and a tap
 * on the row goes to a MessageItemClickListener built with this adapter and the item.
 */
package com.bellerix.yplan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellerix.yplan.R;
import com.bellerix.yplan.model.TweetMessage_message;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<TweetMessage_message, BaseViewHolder> {

    public MessageAdapter(List<TweetMessage_message> messageList) {
        super(R.layout.item_tweetmessage_message, messageList);
    }

    @Override
    protected void convert(BaseViewHolder helper, TweetMessage_message item) {

        helper.setText(R.id.tweet_message_item_title,item.getTitle())
                .setText(R.id.tweet_message_item_content,item.getCreatetime());
        // A new listener is set on every bind so that a recycled row never keeps the previous
        // item's listener.
        helper.itemView.setOnClickListener(new MessageItemClickListener(this,item));
    }
}
