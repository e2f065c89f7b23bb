/*
 * Handles the message centre's load response. It ends the pull-to-refresh, then parses the reply
 * into a MessageCentreBean stored on the activity. From that bean it fills the interaction, push
 * and warning sections and sets two unread icons. The activity's gsonUtils.getMsg extracts the
 * payload before Gson maps it. Each section shows a placeholder title when its id is empty and the
 * real title, time and content otherwise.
 */
package com.bellerix.yplan.activity.mine;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.bellerix.yplan.model.MessageCentreBean;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class MessageCentreLoadCallback implements HttpUtilsForYPlan.HttpJavaCallBack {

    final MessageCentreActivity messageCentreActivity;

    MessageCentreLoadCallback(MessageCentreActivity messageCentreActivity) {
        this.messageCentreActivity = messageCentreActivity;
    }


    /**
     * 请求失败时处理
     */
    @Override
    public void onHandleFailure(String message) {
        // Runs on failure as well as success, so refreshLayout.finishRefresh() is called whatever the result.
        messageCentreActivity.refreshLayout.finishRefresh();
    }


    /**
     * 请求成功时处理
     */
    @Override
    public void onHandleSuccess(String result) {
        messageCentreActivity.refreshLayout.finishRefresh();
        // The parsed bean is assigned to the activity's bean field, replacing any earlier
        // response.
        messageCentreActivity.bean = new Gson().fromJson(messageCentreActivity.gsonUtils
                .getMsg(result), MessageCentreBean.class);
        // Only an id equal to the empty string counts as no message; a null id fails
        // TextUtils.equals and takes the else branch, showing whatever title and time the bean
        // holds. The interaction section has no content view, so only its title and time change.
        if (TextUtils.equals("", messageCentreActivity.bean.getInteraction().getId())) {
            messageCentreActivity.interactionTimeView.setText("");
            messageCentreActivity.interactionTitleView.setText("暂无消息");
        } else {
            messageCentreActivity.interactionTitleView.setText(
                    messageCentreActivity.bean.getInteraction().getTitle());
            messageCentreActivity.interactionTimeView.setText(messageCentreActivity.
                    bean.getInteraction().getCreateTime());
        }

        // When the push section is empty, its content view is hidden with GONE and its time is
        // cleared. When it has a message, the content view is made visible again, so a section
        // hidden by an earlier load reappears.
        if (TextUtils.equals("", messageCentreActivity.bean.getPush().getId())) {
            messageCentreActivity.pushTextView.setVisibility(View.GONE);
            messageCentreActivity.pushTitleView.setText("暂无消息");
            messageCentreActivity.pushTimeView.setText("");
        } else {
            messageCentreActivity.pushTimeView.setText(messageCentreActivity.bean.getPush()
                    .getCreateTime());
            messageCentreActivity.pushTitleView.setText(messageCentreActivity.bean.getPush()
                    .getTitle());
            messageCentreActivity.pushTextView.setVisibility(View.VISIBLE);
            messageCentreActivity.pushTextView.setText(messageCentreActivity.bean.getPush()
                    .getContent());
        }
        // The warning section follows the same rule, and it also clears the content text before
        // hiding it.
        if (TextUtils.equals("", messageCentreActivity.bean.getMessage().getId())) {
            messageCentreActivity.warnTextView.setText("");
            messageCentreActivity.warnTextView.setVisibility(View.GONE);
            messageCentreActivity.warnTimeView.setText("");
            messageCentreActivity.warnTitleView.setText("暂无消息");
        } else {
            messageCentreActivity.warnTextView.setVisibility(View.VISIBLE);
            messageCentreActivity.warnTitleView.setText(
                    messageCentreActivity.bean.getMessage().getTitle());
            messageCentreActivity.warnTimeView.setText(messageCentreActivity.bean.getMessage()
                    .getCreateTime());
            messageCentreActivity.warnTextView.setText(messageCentreActivity.bean.getMessage()
                    .getContent());
        }

        // Only the exact string "0" hides the new-message icon; any other value, null included,
        // shows it. The interaction icon below uses the same rule.
        if (TextUtils.equals(messageCentreActivity.bean.getIsMessageNew(), "0")) {
            messageCentreActivity.newMessageIcon.setVisibility(View.GONE);
        } else {
            messageCentreActivity.newMessageIcon.setVisibility(View.        VISIBLE);
        }

        if (TextUtils.equals(messageCentreActivity.bean.getIsInteraction(), "0")) {
            messageCentreActivity.interactionIcon.setVisibility(View.GONE);
        } else {
            messageCentreActivity.interactionIcon.setVisibility(View.VISIBLE);
        }


    }
}
