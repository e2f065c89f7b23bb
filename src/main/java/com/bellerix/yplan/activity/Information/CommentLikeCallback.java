/*
 * Handles the reply to a comment like: it shows any message, reloads the comments, and closes the
 * input popup and the progress dialog.
 */
package com.bellerix.yplan.activity.Information;

import android.text.TextUtils;

import com.bellerix.yplan.utils.GsonUtils;
import com.bellerix.yplan.utils.network.HttpUtilsForYPlan;

class CommentLikeCallback implements HttpUtilsForYPlan.HttpJavaCallBack {

    final ArticleDetailsActivity activity;

    CommentLikeCallback(ArticleDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHandleFailure(String errorMessage) {
        if (!TextUtils.isEmpty(errorMessage)) {
            activity.utils.Toast(errorMessage, activity.context);
        }
        // Both the popup and the dialog close on failure too, but the comment list is not
        // reloaded.
        activity.inputPopup.dismiss();
        activity.progressDialog.dismissSafely(activity);
    }

    @Override
    public void onHandleSuccess(String resultMessage) {
        GsonUtils utils = new GsonUtils();
        // The text shown is the desc field read from the unwrapped msg; when it is empty, no toast
        // appears.
        if (!TextUtils.isEmpty(utils.getDesc(utils.getMsg(resultMessage)))) {
            activity.utils.Toast(utils.getDesc(utils.getMsg(resultMessage)), activity.context);
        }
        activity.refreshComments();
        activity.inputPopup.dismiss();
        activity.progressDialog.dismissSafely(activity);
    }
}
