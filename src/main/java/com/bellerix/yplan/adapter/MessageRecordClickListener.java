/*
 * Opens MessageRecordInfoActivity for one user message when its row is clicked. The message's id
 * goes to the activity in the "id" extra.
 */
package com.bellerix.yplan.adapter;

import android.content.Intent;
import android.view.View;

import com.bellerix.yplan.activity.mine.MessageRecordInfoActivity;
import com.bellerix.yplan.model.UserMessage;

class MessageRecordClickListener implements View.OnClickListener {

    final UserMessageRecordAdapter adapter;
    final UserMessage message;

    MessageRecordClickListener(UserMessageRecordAdapter adapter, UserMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        // The clicked view's context starts the activity.
        Intent intent = new Intent(view.getContext(), MessageRecordInfoActivity.class);
        // The id is read from the message when the click happens.
        intent.putExtra("id", message.getId());
        view.getContext().startActivity(intent);
    }
}
