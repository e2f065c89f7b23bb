/*
 * Handles the reply to posting a new comment on ArticleDetailsActivity. A status of "0" refreshes
 * the list in place through refreshComments. Any other status, or a failure, resets pageNumber to
 * 1, reloads with loadComments and shows the server text.
 */
package com.bellerix.yplan.activity.Information;

import android.text.TextUtils;

import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

/**
 * Handles posting a comment. Every outcome closes the dialog, clears the draft and reloads comments.
 */
class CommentSendCallback implements HttpUtilsForYPlan.HttpJavaCallBack {
    final ArticleDetailsActivity activity;

    CommentSendCallback(ArticleDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleFailure(String errorMessage) {
        activity.utils.Toast(errorMessage, activity.context);
        activity.progressDialog.dismissSafely(activity);
        activity.inputPopup.dismiss();
        activity.pageNumber = 1;
        activity.loadComments();
        activity.commentInput = "";
    }

    @Override
    public void onHandleSuccess(String resultMessage) {
        GsonUtils utils = new GsonUtils();
        // A non-empty desc inside msg is toasted first, whatever the status.
        if (!TextUtils.isEmpty(utils.getDesc(utils.getMsg(resultMessage)))) {
            activity.utils.Toast(utils.getDesc(utils.getMsg(resultMessage)), activity.context);
        }
        // The status is read from the raw reply with fastjson, so the status key must be present
        // for toString to succeed.
        if (TextUtils.equals(com.alibaba.fastjson.JSON.parseObject(resultMessage).get("status").toString(), "0")) {
            activity.progressDialog.dismissSafely(activity);
            activity.inputPopup.dismiss();
            activity.refreshComments();
            activity.commentInput = "";
        } else {
            activity.progressDialog.dismissSafely(activity);
            activity.inputPopup.dismiss();
            activity.pageNumber = 1;
            activity.loadComments();
            activity.commentInput = "";
            // On this branch, both the desc shown above and this msg may appear.
            activity.utils.Toast(utils.getMsg(resultMessage), activity.context);
        }
    }
}
