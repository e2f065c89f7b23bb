/*
 * Handles the reply to posting a reply: it shows the server message, reloads the comments, closes
 * the input popup and the progress dialog, and clears the draft.
 */
package com.bellerix.yplan.activity.Information;

import android.text.TextUtils;

import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class CommentReplyCallback implements HttpUtilsForYPlan.HttpJavaCallBack {

    final ArticleDetailsActivity activity;

    CommentReplyCallback(ArticleDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleFailure(String errorMessage) {
        // Failure closes the popup and the dialog, but keeps the draft and does not reload the
        // list.
        if (!TextUtils.isEmpty(errorMessage)) {
            activity.utils.Toast(errorMessage, activity.context);
        }
        activity.inputPopup.dismiss();
        activity.progressDialog.dismissSafely(activity);
    }

    @Override
    public void onHandleSuccess(String resultMessage) {
        GsonUtils utils = new GsonUtils();
        // on status 0 the message is unwrapped once more before it is shown
        if (utils.getStatus(resultMessage) == 0) {
            resultMessage = utils.getMsg(resultMessage);
            activity.utils.Toast(utils.getMsg(resultMessage), activity.context);
        } else {
            // Any non-zero status shows the first-level msg as it is.
            activity.utils.Toast(utils.getMsg(resultMessage), activity.context);
        }
        activity.refreshComments();
        activity.inputPopup.dismiss();
        activity.progressDialog.dismissSafely(activity);
        activity.commentInput = "";
    }
}
