/*
 * Sends the typed text on tap. With action "reply" it posts a reply for bookmokeID, and with any
 * other action a new comment. The button is then greyed and relabelled as sending, and an
 * analytics event is logged.
 */
package com.bellerix.yplan.activity.Information;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.EventCodes;

class SendClickListener implements View.OnClickListener {
   final ArticleDetailsActivity activity;
   final String action;
   final String bookmokeID;
   final TextView sendButton;

    SendClickListener(ArticleDetailsActivity articleDetailsActivity, String action, String bookmokeID, TextView sendButton) {
        activity = articleDetailsActivity;
        this.action = action;
        this.bookmokeID = bookmokeID;
        this.sendButton = sendButton;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.equals(action, "reply")) {
            activity.requestReply(bookmokeID);
        } else {
            activity.requestCommentSend();
        }
        // Only the button's look changes here; its clickability is left as it was.
        sendButton.setBackgroundResource(R.drawable.bg_inputno_radius);
        sendButton.setTextColor(activity.getResources().getColor(R.color.white));
        sendButton.setText("发送中...");
        MobclickAgent.onEvent(activity.context, EventCodes.d3RdWzplfs);
    }
}
