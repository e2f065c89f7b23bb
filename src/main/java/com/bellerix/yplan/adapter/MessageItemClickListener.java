/*
 * Opens the message record screen when a message row is tapped, carrying that message's content
 * and id.
 */
package com.bellerix.yplan.adapter;

import android.content.Intent;
import android.view.View;

import com.bellerix.yplan.activity.mine.MessageRecordInfoActivity;
import com.bellerix.yplan.model.TweetMessage_message;

class MessageItemClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final TweetMessage_message bean;

    MessageItemClickListener(MessageAdapter adapter, TweetMessage_message bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View item) {
        // The intent is built from the tapped view's context, which also starts the activity, so
        // no adapter context is needed.
        Intent intent = new Intent(item.getContext(), MessageRecordInfoActivity.class);
        intent.putExtra("content", bean.getContent());
        intent.putExtra("id", bean.getId());
        item.getContext().startActivity(intent);
    }
}
